/*
 * Abstract base for a ban row binding that keeps the divider, icon, content panel, title and
 * subtitle views, plus the BanViewModel field that a subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;

public abstract class BanBaseBinding extends ViewDataBinding {
    public final View topDivider;
    public BanViewModel viewModel;
    public final View contentPanel;
    public final View titleView;
    public final View subtitleView;
    public final ImageView banIcon;

    public abstract void setViewModel(BanViewModel banViewModel);


    /**
     * The int is the observed-field count passed to ViewDataBinding; BanBinding passes 1 for its
     * model.
     */
    public BanBaseBinding(Object obj, View view, int i, View view2, ImageView imageView, View view3, View view4, View view5) {
        super(obj, view, i);
        this.topDivider = view2;
        this.banIcon = imageView;
        this.contentPanel = view3;
        this.titleView = view4;
        this.subtitleView = view5;
    }
}
