/*
 * Binds a subscription card: the title shows the item's month count and description, and the card
 * background depends on the premium flag. Three setters store an item, premium flag and icon and
 * each marks its own dirty bit (0x1, 0x2, 0x4), with 0x8 for a full rebind; none of them is
 * observed, so only calling a setter again triggers a rebind. executeBindings recomputes the title
 * on 0x9 and the background on 0xe.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.functions.DrawableUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;


public class SubscriptionCardBinding extends app.databinding.SubscriptionItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds view3 by id; slot 0 is the card root and slot 1 the title.
        sViewsWithIds.put(R.id.view3, 2);
    }
    // views
    @NonNull
    public final CardView cardView;

    public SubscriptionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SubscriptionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SubscriptionItem Item) {
        this.subscriptionItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPremium(@Nullable Boolean Premium) {
        this.premium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Setting premium notifies BR.subsSelected and setIcon notifies BR.accentDrawable, not ids
        // named after these fields.
        notifyPropertyChanged(BR.subsSelected);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.accentDrawable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionItem subscriptionItem = this.subscriptionItem;
        Boolean premium = this.premium;
        Drawable icon = this.icon;
        Drawable background = null;
        boolean premiumValue = false;
        String monthTitle;
        // Mask 0x9 is item or full rebind; premium and icon changes leave the title alone.
        if ((dirtyFlags & 0x9L) != 0) {
            int month;
            String monthDescription;
            if (subscriptionItem != null) {
                // read model.month
                month = subscriptionItem.getMonth();
                // read model.monthDescription
                monthDescription = subscriptionItem.getMonthDescription();
            } else {
                monthDescription = null;
                month = 0;
            }
            // month + " " + monthDescription
            monthTitle = Integer.toString(month) + " " + monthDescription;
        } else {
            monthTitle = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset premium counts as not
            // premium.
            if (safeUnbox(premium)) {
                premiumValue = true;
            }
            if (premiumValue) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // premium cards use the given icon, others the default card background
            background = premiumValue ? icon : DrawableUtils.getDrawable(cardView.getContext(), R.drawable.transfer_card);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Changing only the icon (0x4) still recomputes the background, even though the icon
            // is used only for premium cards.
            this.cardView.setBackground(background);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, monthTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
