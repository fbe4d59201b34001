/*
 * Binds a country row to a CountryItem. setItemModel stores the item, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. Whenever either bit is set, executeBindings
 * recomputes the code text, the flag image and the plain image view's visibility from the stored
 * item. The image view's visibility comes from ViewUtils.toVisibility applied to the inverse of
 * the item's selected state.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.functions.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fendelio.s.eltelio.countries.model.Country;
import routes.CountryItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * CircleItemBaseBinding base implementation
 */
public class CountryItemBinding3 extends CircleItemBaseBinding {

    // bind flags
    public long dirtyFlags = -1L;

    // ------------------------------------------------------
    // CONSTRUCTORS
    // ------------------------------------------------------

    public CountryItemBinding3(DataBindingComponent bindingComponent, View root) {
        // No id table is passed; the private constructor expects slot 1 to be the avatar, slot 2
        // the title and slot 3 the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CountryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (CircleImageView) bindings[1]);
        imageView.setTag(null);
        titleView.setTag(null);
        avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // ------------------------------------------------------
    // MODEL
    // ------------------------------------------------------

    @Override
    public void setItemModel(@Nullable CountryItem itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // ------------------------------------------------------
    // LIFE CYCLE
    // ------------------------------------------------------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which still falls inside the 0x3 mask that
            // executeBindings checks, so a full rebind follows.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("PMD")
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        Country countryItemCountry;
        int imageViewVisibility;
        String titleViewText;
        int avatarViewFlag;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setItemModel arriving after
            // this point sets 0x1 again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CountryItem itemModel = this.itemModel;

        if ((dirtyFlags & 0x3L) != 0L) {
            boolean itemModelSelected = false;
            // A null item is treated as unselected with no country: the image view's visibility
            // comes from toVisibility(true), the title text becomes null and the flag resource is
            // 0.
            if (itemModel != null) {
                itemModelSelected = itemModel.getSelected();
                countryItemCountry = itemModel.getCountry();
            } else {
                countryItemCountry = null;
            }
            // Example: an item with selected true gives imageViewVisible false, so
            // toVisibility(false) sets the image view's visibility.
            final boolean imageViewVisible = !itemModelSelected;
            if (countryItemCountry != null) {
                titleViewText = countryItemCountry.getCode();
                avatarViewFlag = countryItemCountry.getFlag();
            } else {
                avatarViewFlag = 0;
                titleViewText = null;
            }

            imageViewVisibility = ViewUtils.toVisibility(imageViewVisible);
        } else {
            // These defaults are reached only when neither bit is set, and the view updates below
            // use the same mask, so they never reach a view.
            imageViewVisibility = 0;
            titleViewText = null;
            avatarViewFlag = 0;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            imageView.setVisibility(imageViewVisibility);
            TextViewBindingAdapter.setText(titleView, titleViewText);
            BindingAdapters.setImageRes(avatarView, avatarViewFlag);
        }
    }
}
