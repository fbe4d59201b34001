/*
 * Declares the abstract binding for a search bar layout, with setViewModel left to a subclass and
 * a public SearchViewModel field beside it. The constructor forwards the binding component, root
 * and field count to ViewDataBinding and stores three views under field names that differ from
 * their arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendelio.eltelio.roads.SearchViewModel;

public abstract class SearchBinding3 extends ViewDataBinding {

    public SearchBinding3(Object bindingComponent, View root,
                          int localFieldCount,
                          TextView actionbarButton,
                          ImageView backButton,
                          ImageView searchButton,
                          TextView input,
                          LinearLayout searchContainer) {
        super(bindingComponent, root, localFieldCount);
        // actionbarButton becomes titleView, searchButton becomes iconView and input becomes
        // subtitleView.
        this.titleView = actionbarButton;
        this.iconView = searchButton;
        this.subtitleView = input;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    public SearchViewModel viewModel;

    // fields
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
}
