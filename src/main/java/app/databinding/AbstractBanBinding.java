/*
 * Holds the view references and the view model slot for a ban item's data binding. A concrete
 * subclass passes the views in already cast to their types and implements setViewModel to store
 * the model and apply it to those views. The view fields are final and are fixed at construction,
 * while viewModel can be replaced at any time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;

public abstract class AbstractBanBinding extends ViewDataBinding {
    /**
     * Starts as null and is written by the subclass's setViewModel. Because it is public and
     * non-final, code holding the binding can read whichever model was set last.
     */
    public BanViewModel viewModel;
    public final TextView titleView;
    public final View divider;
    public final ImageView iconView;
    public final View separatorView;
    public final ImageView flagView;
    public final ImageView arrowView;
    public final ImageView chevronView;
    public final TextView subtitleView;
    public final ImageView badgeView;
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout rootLayout;
    public final ImageView closeView;
    public final View footerDivider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView actionIcon;

    /**
     * _localFieldCount is the number of observable fields the subclass watches and is forwarded
     * unchanged to ViewDataBinding. The views arrive already typed, so this constructor only
     * stores them.
     */
    public AbstractBanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View divider
        , ImageView iconView
        , View separatorView
        , ImageView flagView
        , ImageView arrowView
        , ImageView startIcon
        , ImageView endIcon
        , ImageView chevronView
        , Guideline startGuideline
        , Guideline endGuideline
        , TextView subtitleView
        , ImageView badgeView
        , View topDivider
        , View bottomDivider
        , ConstraintLayout rootLayout
        , ImageView closeView
        , View footerDivider
        , ImageView leftIcon
        , ImageView rightIcon
        , ImageView actionIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.separatorView = separatorView;
        this.flagView = flagView;
        this.arrowView = arrowView;
        this.chevronView = chevronView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.rootLayout = rootLayout;
        this.closeView = closeView;
        this.footerDivider = footerDivider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionIcon = actionIcon;
    }

    /**
     * Declared abstract so each concrete layout binding decides how a new model is stored and
     * pushed into the views.
     */
    public abstract void setViewModel(BanViewModel viewModel);

}
