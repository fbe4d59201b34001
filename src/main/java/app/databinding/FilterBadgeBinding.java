/*
 * Binds a filter count badge: the count from a FilterIconModel is shown as text in the title view,
 * with a smaller text size once the count needs three digits. Replacing the model or a
 * filtersCount notification sets dirty bits, and executeBindings then recomputes the text and size
 * together.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import viewmodel.FilterIconModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FilterBadgeBinding extends PromoBaseBinding {
    public final FrameLayout countBadge;
    /**
     * Bits: 1 model replaced or changed as a whole, 2 filtersCount changed, 4 full refresh; 8 and
     * 16 record the two-digit or three-digit branch within a pass.
     */
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // count_circle has an id but no expression, so it is located by id into slot 2 and passed
        // to the super constructor as a RelativeLayout.
        sViewsWithIds.put(R.id.count_circle, 2);
    }

    public FilterBadgeBinding(DataBindingComponent bindingComponent, View aroot) {
        this(bindingComponent, aroot, ViewDataBinding.mapBindings(bindingComponent, aroot, 3, null, sViewsWithIds));
    }

    // The views are looked up once and handed to the super constructor
    private FilterBadgeBinding(DataBindingComponent bindingComponent, View aroot, Object[] bindings) {
        super(bindingComponent, aroot, 1, (RelativeLayout)bindings[2], (TextView)bindings[1]);
        this.titleView.setTag(null);
        // Slot 0 is the root layout, kept here as the badge container.
        this.countBadge = (FrameLayout)bindings[0];
        this.countBadge.setTag(null);
        aroot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangePromotion((FilterIconModel)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePromotion(FilterIconModel Promotion, int fieldId) {
        boolean rebind = false;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            rebind = true;
        } else if (fieldId == BR.filtersCount) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            rebind = true;
        }

        return rebind;
    }

    @Override
    public void setModel(FilterIconModel Promotion) {
        // Registers the model as local field 0 so that its notifications reach onChangePromotion.
        this.updateRegistration(0, Promotion);
        this.model = Promotion;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FilterIconModel Promotion = this.model;
        String countText = null;
        float textSize = 0.0F;
        // Mask 7 covers every input bit, so any change recomputes both the text and the size. A
        // null model counts as 0 and shows "0".
        if ((7L & dirtyFlags) != 0L) {
            int count = Promotion != null ? Promotion.filtersCount : 0;
            countText = String.valueOf(count);
            // Example: 99 keeps the two-digit size, while 100 and above switch to the three-digit
            // dimension.
            boolean countGT3 = count > 99;
            if ((dirtyFlags & 7L) != 0L) {
                if (countGT3) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if (countGT3) {
                textSize = this.titleView.getResources().getDimension(R.dimen.filter_action_bar_icon_three_digits_text_size);
            } else {
                textSize = this.titleView.getResources().getDimension(R.dimen.filter_action_bar_icon_two_digits_text_size);
            }
        }

        if ((7L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, countText);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because that
            // already returns pixels.
            this.titleView.setTextSize(0, textSize);
        }

    }
}
