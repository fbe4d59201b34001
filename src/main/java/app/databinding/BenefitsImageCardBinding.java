/*
 * Binds a card that shows an image, a title and a description; its only bound input is the
 * inherited mFlag Boolean, set through setFlag. Setting the flag or calling invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings then recomputes the card's padding
 * from that flag. No observable object is registered, so onFieldChange always returns false.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.fendelio.s.eltelio.R;

public class BenefitsImageCardBinding extends TextImageBinding {

    /**
     * Maps the untagged child view ids to binding slots 1 to 4; slot 0 is the root CardView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 marks a new flag value and bit 2 a full refresh. The constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    public long dirtyFlags = -1L;
    public final CardView cardView;

    static {
        viewIds.put(R.id.image_view, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.description, 4);
    }

    public BenefitsImageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private BenefitsImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.databinding.TextImageBinding
    public void setFlag(Boolean enabled) {
        this.mFlag = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isFirst);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        float padding;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabledValue = this.mFlag;
        if ((dirty & 3) != 0) {
            // safeUnbox turns a null flag into false.
            boolean isEnabled = ViewDataBinding.safeUnbox(enabledValue);
            if ((dirty & 3) != 0) {
                dirty = isEnabled ? dirty | 8 : dirty | 4;
            }
            // A true flag uses the benefits_image_padding dimension, while false or a null flag
            // gives 0.
            if (isEnabled) {
                padding = this.cardView.getResources().getDimension(R.dimen.benefits_image_padding);
            } else {
                padding = 0.0f;
            }
        } else {
            padding = 0.0f;
        }
        if ((dirty & 3) != 0) {
            FrameLayout frameLayout = this.cardView;
            // The flag-dependent value goes in the first padding argument. The second argument
            // always gets benefits_image_padding, and the last two get 0.
            BindingAdapters.setPadding(frameLayout, padding, frameLayout.getResources().getDimension(R.dimen.benefits_image_padding), 0.0f, 0.0f);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
