/*
 * Abstract base for the subscriptions screen binding. The constructor receives seven views but
 * keeps five, dropping secondText and thirdText. planModel holds a SubscriptionSelectionViewModel
 * and purchaseModel a PremiumBuyViewModel, and their setters, setPlan and setPurchaseModel, are
 * left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.common.views.RecyclerCoverFlow;
import com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView;

import app.premium2.SubscriptionSelectionViewModel;
import premiumdialog.PremiumBuyViewModel;

public abstract class SubscriptionsBinding extends ViewDataBinding {

    public final Button purchaseButton;
    public final ImageView closeButton;
    public final RecyclerCoverFlow coverFlow;
    public final TextView titleText;
    public final SubscriptionsView subscriptionsView;
    public SubscriptionSelectionViewModel planModel;
    public PremiumBuyViewModel purchaseModel;

    public SubscriptionsBinding(Object bindingComponent, View root, int localFieldCount, Button purchaseButton, ImageView closeButton, RecyclerCoverFlow coverFlow, TextView titleText, TextView secondText, SubscriptionsView subscriptionsView, TextView thirdText)
    {
        super(bindingComponent, root, localFieldCount);
        this.purchaseButton = purchaseButton;
        this.closeButton = closeButton;
        this.coverFlow = coverFlow;
        this.titleText = titleText;
        this.subscriptionsView = subscriptionsView;
    }

    public abstract void setPlan(SubscriptionSelectionViewModel plan);

    public abstract void setPurchaseModel(PremiumBuyViewModel purchaseModel);
}
