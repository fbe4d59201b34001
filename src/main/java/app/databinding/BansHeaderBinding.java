/*
 * Gives the country header layout's views as final fields, all handed in once through the
 * constructor, so the concrete binding and code using the views directly share one set of
 * references. The model reaches the views only through the concrete binding's setViewModel. The
 * public viewModel field is plain storage: writing it directly schedules no rebind and registers
 * no observer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.view.BansAvailableHoursView;
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel;

/**
 * Base for the view_ban_country_header layout: the country header of a ban list section with its
 * flag, counts, hours bar and the view model that fills them.
 */
public abstract class BansHeaderBinding extends ViewDataBinding {

    public final BansAvailableHoursView availableHoursView;
    public final TextView titleView;
    public final View bottomSeparator;
    public final ImageView iconImage;
    public final TextView valueText;
    public final LinearLayout ecoBanView;
    public final ImageView arrowImage;
    public final ImageView leftIconImage;
    public final TextView caption;
    public final FrameLayout contentContainer;
    public final View flagSeparator;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final ConstraintLayout rootLayout;

    public BansHeaderViewModel viewModel;

    /**
     * Takes every view already found in the inflated layout. localFieldCount, the number of
     * observable slots the concrete binding uses, goes unchanged to ViewDataBinding.
     */
    public BansHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                             BansAvailableHoursView availableHoursView, TextView titleView, View bottomSeparator,
                             ImageView iconImage, TextView valueText, LinearLayout ecoBanView, ImageView arrowImage,
                             ImageView leftIconImage, TextView caption, FrameLayout contentContainer, View flagSeparator,
                             Guideline guideline1, Guideline guideline2, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.availableHoursView = availableHoursView;
        this.titleView = titleView;
        this.bottomSeparator = bottomSeparator;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.ecoBanView = ecoBanView;
        this.arrowImage = arrowImage;
        this.leftIconImage = leftIconImage;
        this.caption = caption;
        this.contentContainer = contentContainer;
        this.flagSeparator = flagSeparator;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.rootLayout = rootLayout;
    }

    /**
     * The concrete binding decides here how the model, or null, reaches these views.
     */
    public abstract void setViewModel(@Nullable BansHeaderViewModel viewModel);
}
