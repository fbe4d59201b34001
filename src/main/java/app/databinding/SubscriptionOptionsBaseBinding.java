/*
 * Abstract base for a row of three subscription options. It keeps the three SubscriptionViewItem
 * views and their LinearLayout, and holds the subscription model together with the colors and
 * drawables that SubscriptionOptionsBinding pushes into every option.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.premium.buy.views.SubscriptionViewItem;
import app.premium2.SubscriptionSelectionViewModel;

public abstract class SubscriptionOptionsBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final SubscriptionViewItem cheapestOption;
    public final SubscriptionViewItem bestsellerOption;
    /**
     * Colors are boxed and may be null. SubscriptionOptionsBinding unboxes accentColor and
     * primaryBackgroundColor to 0 in that case, but passes accentPromotionColor on as is.
     */
    public Integer primaryBackgroundColor;
    public final SubscriptionViewItem monthlyOption;
    public final LinearLayout optionsLayout;
    public Integer accentColor;
    public Integer accentPromotionColor;
    public SubscriptionSelectionViewModel subscriptionModel;
    /**
     * Drawables may be null and are forwarded unchanged to each option view.
     */
    public Drawable accentBackground;
    public Drawable accentPromotionBackground;

    static {
        NONE = 0;
    }

    public abstract void setAccentBackground(Drawable drawable);

    public abstract void setAccentColor(Integer accentColor);

    public abstract void setAccentPromotionBackground(Drawable accentPromotionBackground);

    public abstract void setAccentPromotionColor(Integer accentPromotionColor);

    public abstract void setPrimaryBackgroundColor(Integer primaryBackgroundColor);

    public abstract void setSubscriptionModel(SubscriptionSelectionViewModel subscriptionSelectionViewModel);


    /**
     * Views are stored in the order cheapest, bestseller, monthly, then the layout.
     */
    public SubscriptionOptionsBaseBinding(Object dataBindingComponent, View root, int localFieldCount, SubscriptionViewItem subscriptionViewItem, SubscriptionViewItem subscriptionViewItem2, SubscriptionViewItem subscriptionViewItem3, LinearLayout linearLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.cheapestOption = subscriptionViewItem;
        this.bestsellerOption = subscriptionViewItem2;
        this.monthlyOption = subscriptionViewItem3;
        this.optionsLayout = linearLayout;
    }
}
