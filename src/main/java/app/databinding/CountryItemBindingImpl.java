package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendelio.s.eltelio.BR;
import com.fendelio.s.eltelio.bans.filter.model.DynamicParamModel;

import adapters.BindingAdapters;
import de.hdodenhof.circleimageview.CircleImageView;
import filter.ui.DynamicParamItemViewModel;

/**
 * Binding for one dynamic filter parameter (view_dynamic_param_item): its image and description,
 * marked while selected and greyed out while not enabled; a tap on it goes to the item view model.
 * Local field 0 is the item view model.
 */
public class CountryItemBindingImpl extends ProfileImageBinding2 {

    /**
     * Bits: 1 view model replaced, 2 enabled changed, 4 selected changed, 8 full rebind.
     */
    public long dirtyFlags = -1L;

    public CountryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the container root, 1 the image, 2 the description, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (CircleImageView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        // A tap on an enabled item reaches the list's listener; a dimmed one is not offered.
        this.container.setOnClickListener(v -> {
            if (mProfile != null && mProfile.getEnabled()) mProfile.onClick();
        });
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setProfile(@Nullable DynamicParamItemViewModel profile) {
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            if (fieldId == BR._all) {
                dirtyFlags |= 0x1L;
            } else if (fieldId == BR.enabled) {
                dirtyFlags |= 0x2L;
            } else if (fieldId == BR.selected) {
                dirtyFlags |= 0x4L;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DynamicParamItemViewModel profile = this.mProfile;
        DynamicParamModel item = profile != null ? profile.getItem() : null;
        if ((flags & 0x9L) != 0L) {
            BindingAdapters.setImageRes(this.avatarView, item != null ? item.getImage() : 0);
            TextViewBindingAdapter.setText(this.nameView,
                    item != null ? this.nameView.getResources().getString(item.getDesc()) : null);
        }
        if ((flags & 0xbL) != 0L) {
            BindingAdapters.setDimmed(this.container, profile != null && !profile.getEnabled());
        }
        if ((flags & 0xdL) != 0L) {
            this.container.setSelected(profile != null && profile.getSelected());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
