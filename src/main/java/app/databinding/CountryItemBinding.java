package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickHandler;
import app.countries.CountryItemViewModel;
import app.functions.DrawableUtils;
import app.functions.ViewUtils;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.countries.model.Country;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one country row. It shows the name and flag drawable, sizes and fills a check image by the
 * selected state, and reports the country to the listener on a row click.
 */
public class CountryItemBinding extends ProfileImageBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flagContainer, 4);
    }

    public final LinearLayout flagContainer;
    public final View.OnClickListener rowClickListener;
    public final ImageView flagImage;

    /**
     * Dirty bits are 0x1 view model replaced or changed as a whole, 0x2 field 75, 0x4 field 74 and
     * 0x8 full rebind.
     */
    public long dirtyFlags = -1L;
    public CountryItemViewModel viewModel;
    public CountryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout at index 4 is the view with id flagContainer. The field flagContainer
        // below holds the root LinearLayout at index 0.
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (CircleImageView) bindings[1],
                (FrameLayout) bindings[4]
        );
        this.nameText.setTag(null);
        this.profileImage.setTag(null);
        this.flagContainer = (LinearLayout) bindings[0];
        this.flagContainer.setTag(null);
        this.flagImage = (ImageView) bindings[2];
        this.flagImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Clicks on the root row reach onClick with index 1.
        this.rowClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CountryItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CountryItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectable) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CountryItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackViewIndex, android.view.View component) {
        // Does nothing without a view model. The country is read at click time.
        CountryItemViewModel viewModel = this.viewModel;
        boolean viewModelNonNull0 = ((viewModel != null ? 1 : 0) != 0);
        if (viewModelNonNull0) {
            viewModel.listener.onCountrySelected(viewModel.country);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ViewModelFlagVisible = false;
        Drawable viewModelFlagDrawable = null;
        Drawable checkDrawable = null;
        float checkImageSize = 0.0F;
        float profileImageSize = 0.0F;
        String viewModelCountryName = null;
        CountryItemViewModel viewModel = this.viewModel;
        boolean viewModelSelected = false;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x8|0x4|0x1, so field 74 affects only the check image visibility.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flagVisible
                        ViewModelFlagVisible = viewModel.flagVisible;
                    }
                }

                // 0xb is 0x8|0x2|0x1, so field 75 changes both image sizes and the check drawable.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(viewModelSelected) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // Sizes come from dimension resources in pixels. With a null view model,
                    // selected stays false and the unselected sizes apply.
                    checkImageSize = this.flagImage.getResources().getDimension((viewModelSelected) ? R.dimen.country_check_circle_width_height : R.dimen.unselected_country_check_circle_width_height);
                    profileImageSize = this.profileImage.getResources().getDimension((viewModelSelected) ? R.dimen.country_width_height : R.dimen.unselected_country_width_height);
                    // Stays null when unselected, which clears the check image below.
                    if (viewModelSelected) {
                        checkDrawable = DrawableUtils.getDrawable(this.flagImage.getContext(), R.drawable.ic_check);
                    }
                }

                // 0x9 is full rebind or view model, so the flag drawable and name follow only
                // whole-object changes. A null country leaves the name null.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.flagDrawable
                            viewModelFlagDrawable = viewModel.flagDrawable;
                            // read viewModel.country
                            Country viewModelCountry = viewModel.country;

                            if (viewModelCountry != null) {
                                // read viewModel.country.name
                                viewModelCountryName = viewModelCountry.getName();
                            }
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelCountryName);
            this.profileImage.setImageDrawable(viewModelFlagDrawable);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setWidth(this.profileImage, profileImageSize);
            BindingAdapters.setHeight(this.profileImage, profileImageSize);
            BindingAdapters.setWidth(this.flagImage, checkImageSize);
            BindingAdapters.setHeight(this.flagImage, checkImageSize);
            this.flagImage.setImageDrawable(checkDrawable);
        }
        // The row listener is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.flagContainer.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.flagImage.setVisibility(ViewUtils.toVisibility(ViewModelFlagVisible));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because the full rebind covers any bits set earlier.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
