/*
 * Abstract base for subscription item bindings: it holds the title and view3 views plus the item,
 * premium flag and icon that subclass setters store and bind, and inflates its layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;

public abstract class SubscriptionItemBaseBinding extends ViewDataBinding {
    public  SubscriptionItem subscriptionItem;
    /**
     * A Boolean, so null is allowed and read as false by the card binding.
     */
    public  Boolean premium;
    public  Drawable icon;
    public SubscriptionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.view3 = view3;
    }
    public abstract void setItem(SubscriptionItem subscriptionItem);
    public abstract void setPremium(Boolean premium);
    public abstract void setIcon(Drawable icon);
    public final TextView title;
    public static final int DEFAULT_FLAG = 0;
    public final View view3;

    public static SubscriptionItemBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding class is chosen by the library from the layout, and the generic call returns
        // it typed as this base.
        return DataBindingUtil.inflate(inflater, R.layout.transfer_cost_sub_view_item, root, attachToRoot);
    }
}
