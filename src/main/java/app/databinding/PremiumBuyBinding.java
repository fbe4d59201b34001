/*
 * Abstract base for the subscription purchase screen's binding: it keeps five views as public
 * finals and two variable slots, a plan-selection view model and a purchase view model. A subclass
 * supplies the setters. Three extra names point at the same view objects, so one view can be read
 * under either name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.premium2.SubscriptionSelectionViewModel;
import premiumdialog.PremiumBuyViewModel;

public abstract class PremiumBuyBinding extends ViewDataBinding {
    /**
     * mVm and mPresenter start null and are written only through the subclass setters.
     */
    public SubscriptionSelectionViewModel mVm;
    public final Button purchaseButton;
    public final ImageView closeButton;
    public final com.fendelio.s.eltelio.common.views.RecyclerCoverFlow coverFlow;
    public final TextView titleText;
    public final com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView subscriptionsView;
    public PremiumBuyViewModel mPresenter;
    /** The same views under the names the purchase screen's binding reads them by. */
    public final Button buyButton;
    public final ImageView restoreButton;
    public final TextView subtitleView;

    public PremiumBuyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button purchaseButton
        , ImageView closeButton
        , com.fendelio.s.eltelio.common.views.RecyclerCoverFlow coverFlow
        , TextView titleText
        , TextView productName
        , com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView subscriptionsView
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseButton = purchaseButton;
        this.closeButton = closeButton;
        this.coverFlow = coverFlow;
        this.titleText = titleText;
        this.subscriptionsView = subscriptionsView;
        // buyButton is the purchaseButton object, restoreButton is closeButton and subtitleView is
        // titleText, so a listener or text set through either name affects the same view.
        this.buyButton = purchaseButton;
        this.restoreButton = closeButton;
        this.subtitleView = titleText;
    }
    public abstract void setVm(SubscriptionSelectionViewModel vm);
    public abstract void setPresenter(PremiumBuyViewModel presenter);

}
