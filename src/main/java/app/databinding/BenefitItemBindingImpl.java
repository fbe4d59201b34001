/*
 * Concrete BenefitItemBinding that turns its Boolean flag into card padding. setFlag stores the
 * value, sets bit 0x1 and requests a rebind. executeBindings then reads the flag and pads the
 * card. No fields are observed, so onFieldChange never reports a change and the flag is the only
 * input.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

import adapters.BindingAdapters;

public class BenefitItemBindingImpl extends BenefitItemBinding {

    /**
     * Views found by id go into slots 1 to 4 of the 5-slot array; slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.image, 2);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    /**
     * Bit 0x1 means the flag changed and 0x2 means a full invalidate. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final CardView cardView;

    public BenefitItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BenefitItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.mFlag = flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean flag = mFlag;
        long flagDirtyFlags = dirtyFlags & 0x3L;
        float startPadding;
        if (flagDirtyFlags != 0L) {
            // safeUnbox turns a null flag into false. Example: true gives a first padding value of
            // platinum_benefits_image_padding, while false or null gives 0.
            boolean flagValue = ViewDataBinding.safeUnbox(flag);
            if (flagDirtyFlags != 0L) {
                dirtyFlags |= flagValue ? 0x8L : 0x4L;
            }
            if (flagValue) {
                startPadding = cardView.getResources().getDimension(R.dimen.platinum_benefits_image_padding);
            } else {
                startPadding = 0.0F;
            }
        } else {
            startPadding = 0.0F;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // The second value is always the same dimension and the last two are 0, so only the
            // first depends on the flag.
            BindingAdapters.setPadding(this.cardView, startPadding,
                    this.cardView.getResources().getDimension(R.dimen.platinum_benefits_image_padding),
                    0.0F, 0.0F);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is registered and there is nothing to handle.
        return false;
    }

}
