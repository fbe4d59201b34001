/*
 * Abstract base for the premium purchase screen binding. It holds the buy button, image, cover
 * flow, more text and subscriptions view, and declares setters for two models.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.common.views.RecyclerCoverFlow;
import com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView;
import premiumdialog.PremiumBuyViewModel;
import app.premium2.SubscriptionSelectionViewModel;

public abstract class PremiumBuyBaseBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final RecyclerCoverFlow coverFlow;
    public final TextView moreText;
    public final SubscriptionsView subscriptionsView;
    /**
     * PremiumBuyBinding3 reads this field inside its click callback, at the moment a click
     * arrives.
     */
    public PremiumBuyViewModel premiumViewModel;
    /**
     * PremiumBuyBinding3 observes this model and passes it on to subscriptionsView.
     */
    public SubscriptionSelectionViewModel subscriptionModel;

    public abstract void setSubscriptionModel(SubscriptionSelectionViewModel subscriptionSelectionViewModel);

    public abstract void setPremiumViewModel(PremiumBuyViewModel premiumBuyViewModel);

    public PremiumBuyBaseBinding(Object obj, View view, int i, Button button, ImageView imageView, RecyclerCoverFlow recyclerCoverFlow, TextView textView, TextView textView2, SubscriptionsView subscriptionsView, TextView textView3) {
        super(obj, view, i);
        this.button = button;
        this.imageView = imageView;
        this.coverFlow = recyclerCoverFlow;
        this.moreText = textView;
        this.subscriptionsView = subscriptionsView;
    }
}
