/*
 * Holds the views of a ban detail layout as public final fields for data binding code, and leaves
 * attaching a BanViewModel to a subclass. The constructor passes the binding component, root view
 * and local-field count to ViewDataBinding, then stores each view once. Because the fields are
 * final, callers see the same view instances for the binding's whole lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;

public abstract class BanDetailBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final View divider;

    public final TextView statusView;

    public final FrameLayout bannerFrame;

    public final View spacer;

    public final TextView dateView;

    public final android.widget.LinearLayout detailsRow;

    public final ConstraintLayout rootLayout;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * This is the only non-final field and any caller can read it; a new model is supplied through
     * setViewModel, which a subclass implements.
     */
    public BanViewModel viewModel;

    public BanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView,
            TextView subtitleView,
            View divider,
            Barrier categoriesBarrier,
            TextView statusView,
            ImageView categoriesView,
            ImageView statusProgressBar,
            FrameLayout bannerFrame,
            View spacer,
            Guideline centerVertical,
            Guideline rightMargin,
            TextView dateView,
            android.widget.LinearLayout detailsRow,
            ConstraintLayout rootLayout,
            ImageView iconLeft,
            ImageView iconRight,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        // ViewDataBinding must be built first. It sizes its table of observable local fields from
        // _localFieldCount, so every field index a subclass registers must be below that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.statusView = statusView;
        this.bannerFrame = bannerFrame;
        this.spacer = spacer;
        this.dateView = dateView;
        this.detailsRow = detailsRow;
        this.rootLayout = rootLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * The implementing subclass decides how the model is observed and when views refresh; nothing
     * in this class reads viewModel.
     */
    public abstract void setViewModel(BanViewModel viewModel);
}
