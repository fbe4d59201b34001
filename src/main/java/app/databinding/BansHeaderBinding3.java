/*
 * Declares the abstract data-binding class for a header layout. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then stores the root
 * ConstraintLayout, a nested header binding, the title text view and the icon view. Setting the
 * view model, visibility flag, title and ban type is left to a concrete subclass through the four
 * abstract setters. Public fields with the same names sit beside those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.repository.model.BanType;
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel;

public abstract class BansHeaderBinding3 extends ViewDataBinding {

    /**
     * Nested binding, taken from the constructor's toolbar argument.
     */
    public final BansHeaderBinding toolbarInclude;
    @NonNull
    public final ConstraintLayout rootLayout;

    // hierarchy
    public final TextView titleView;
    public final ImageView iconView;

    public BansHeaderBinding3(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              ConstraintLayout constraintLayout,
                              BansHeaderBinding toolbar,
                              TextView label,
                              ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = constraintLayout;
        this.toolbarInclude = toolbar;
        this.titleView = label;
        this.iconView = icon;
    }

    public BansHeaderViewModel viewModel;
    public Boolean visible;
    public String title;
    public BanType banType;

    public abstract void setViewModel(@Nullable BansHeaderViewModel viewModel);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setTitle(@Nullable String title);
    public abstract void setBanType(@Nullable BanType banType);
}
