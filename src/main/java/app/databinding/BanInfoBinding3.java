/*
 * Abstract binding for a layout of five text views, of which only titleView is exposed; subclasses
 * take a BanInfoViewModel through setViewModel and keep it in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;

public abstract class BanInfoBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    public BanInfoViewModel mViewModel;

    /**
     * The other four text views are accepted but not stored.
     */
    public BanInfoBinding3(Object bindingComponent, View root, int localFieldCount, TextView dateView, TextView titleView, TextView typeView, TextView descriptionView, TextView submitDateView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable BanInfoViewModel viewModel);
}
