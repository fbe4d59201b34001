/*
 * Binds a ban header. The ban type picks the icon drawable, a Boolean shows or hides that icon, an
 * HTML title fills the title text and the root's transition name, and a header view model feeds an
 * included binding whose root is hidden when the model is null. Each setter and change
 * notification only ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits under the lock and touches only the views whose bits were set.
 * The included binding is invalidated, queried and executed along with this one.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.repository.model.BanType;
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel;
import app.functions.DrawableUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BanCountryHeaderBinding extends BansHeaderBinding3 {
    /**
     * Five binding slots: slot 0's layout includes view_ban_country_header, and the static block
     * places that include's binding in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Bits: 1 view model, 2 included binding, 4 ban type, 8 visibility, 16 title, 32 full refresh;
     * executeBindings adds 64 to 8192 to record branch choices within one pass. It starts at -1,
     * but the constructor's invalidateAll replaces that with 32.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"view_ban_country_header"}, new int[]{4}, new int[]{R.layout.view_ban_country_header});
    }

    public BanCountryHeaderBinding(DataBindingComponent bindingComponent, View aroot) {
        this(bindingComponent, aroot, ViewDataBinding.mapBindings(bindingComponent, aroot, 5, sIncludes, null));
    }

    // The views are looked up once and handed to the super constructor
    private BanCountryHeaderBinding(DataBindingComponent bindingComponent, View aroot, Object[] bindings) {
        // Slot 1 is the inner ConstraintLayout, 2 the title, 3 the icon and 4 the included
        // binding. The count 2 reserves observable local fields 0 and 1, which onFieldChange
        // switches on.
        super(bindingComponent, aroot, 2, (ConstraintLayout)bindings[1], (BansHeaderBinding)bindings[4], (TextView)bindings[2], (ImageView)bindings[3]);
        this.rootLayout.setTag(null);
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }

        ((ConstraintLayout)bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        // Tagging the root with the dataBinding id lets this binding be found again from its view.
        aroot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is part of every mask in executeBindings (33, 36, 40, 48), so this one bit
            // makes the next pass rebind every view. That includes the calendar drawable, which
            // has no other trigger.
            this.mDirtyFlags = 32L;
        }

        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it at the end.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the view model registered in setViewModel, and field 1 is the included
        // binding. Any other id returns false, so no rebind is requested.
        switch(localFieldId) {
            case 1:
                return this.onChangeToolbarInclude((BansHeaderBinding)observable, fieldId);
            case 0:
                return this.onChangeTop((BansHeaderViewModel)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarInclude(BansHeaderBinding toolbarInclude, int fieldId) {
        boolean rebind = false;
        // Only a whole-object change marks the binding dirty; a notification for a single property
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            rebind = true;
        }

        return rebind;
    }

    private boolean onChangeTop(BansHeaderViewModel Top, int fieldId) {
        boolean rebind = false;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            rebind = true;
        }

        return rebind;
    }

    @Override
    public void setBanType(BanType banType) {
        // Bit 4 feeds only mask 36, so a new ban type recomputes just the icon drawable.
        this.banType = banType;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.banType);
        this.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.date);
        this.requestRebind();
    }

    @Override
    public void setViewModel(BansHeaderViewModel HeaderModel) {
        // Registering the model on local field 0 makes its later notifications arrive in
        // onFieldChange, replacing any earlier registration in that slot.
        this.updateRegistration(0, HeaderModel);
        this.viewModel = HeaderModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.hvm);
        this.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.visibleBanType);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BanType banType = this.banType;
        Boolean visible = this.visible;
        String title = this.title;
        BansHeaderViewModel ViewModel = this.viewModel;
        long ecoValue = 0L;
        // Example: ECOLOGICAL sets bit 512 and ecoValue 1, so the eco drawable is used. Any other
        // type, including null, sets 256, which triggers the city or tonnage choice below.
        if ((36L & dirtyFlags) != 0L) {
            boolean isEco = banType == BanType.ECOLOGICAL;
            if ((dirtyFlags & 36L) != 0L) {
                if (isEco) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if (isEco) {
                ecoValue = 1L;
            }
        }

        int viewVisibility = 0;
        if ((dirtyFlags & 40L) != 0L) {
            // A null Boolean unboxes to false, so the icon is GONE (8) unless visible is true,
            // which gives VISIBLE (0).
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 40L) != 0L) {
                if (visibleValue) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            if (visibleValue) {
                viewVisibility = 0;
            } else {
                viewVisibility = 8;
            }
        }

        String titleJava_langStringNullTitle = null;
        Spanned fromTitle = null;
        // On bit 16 or 32, the raw title becomes the transition name and its HTML-parsed form
        // becomes the displayed text.
        if ((dirtyFlags & 48L) != 0L) {
            titleJava_langStringNullTitle = title != null ? title : null;
            fromTitle = Html.fromHtml(title);
        }

        int viewModelViewVisibility = 0;
        // With no view model, the included header is hidden (GONE) but still receives the null
        // model below.
        if ((dirtyFlags & 33L) != 0L) {
            boolean viewModelNotNull = ViewModel != null;
            if ((dirtyFlags & 33L) != 0L) {
                if (viewModelNotNull) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if (viewModelNotNull) {
                viewModelViewVisibility = 0;
            } else {
                viewModelViewVisibility = 8;
            }
        }

        Drawable iconImageViewAndroidDrawableDrawableNullIc_tonnage = null;
        Drawable dirtyFlagsCityViewDrawableDrawableNullIc_tonnage = null;
        // Reached only when bit 256 was set above for a non-ecological type: CITY picks the city
        // drawable, and anything else picks ic_tonnage.
        if ((dirtyFlags & 256L) != 0L) {
            boolean banTypeIsCity = banType == BanType.CITY;
            if ((dirtyFlags & 256L) != 0L) {
                if (banTypeIsCity) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            dirtyFlagsCityViewDrawableDrawableNullIc_tonnage = DrawableUtils.getDrawable(this.iconView.getContext(), banTypeIsCity ? R.drawable.city : R.drawable.ic_tonnage);
        }

        // Merges both branches, using either the eco drawable or the city or tonnage drawable
        // computed just above.
        if ((36L & dirtyFlags) != 0L) {
            if (ecoValue != 0L) {
                iconImageViewAndroidDrawableDrawableNullIc_tonnage = DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.eco);
            } else {
                iconImageViewAndroidDrawableDrawableNullIc_tonnage = dirtyFlagsCityViewDrawableDrawableNullIc_tonnage;
            }
        }

        // setTransitionName exists only from API 21, so older builds skip it while still setting
        // the title text below.
        if ((dirtyFlags & 48L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.rootLayout.setTransitionName(titleJava_langStringNullTitle);
        }

        if ((dirtyFlags & 48L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, fromTitle);
        }

        if ((dirtyFlags & 33L) != 0L) {
            this.toolbarInclude.getRoot().setVisibility(viewModelViewVisibility);
            this.toolbarInclude.setViewModel(ViewModel);
        }

        // Depends on no variable, so it runs only on a full refresh (bit 32): the title gets the
        // calendar drawable tinted with colorAccent.
        if ((32L & dirtyFlags) != 0L) {
            BindingAdapters.setTintedDrawables(this.titleView, R.drawable.ic_calendar, 0, ViewDataBinding.getColorFromResource(this.titleView, R.color.colorAccent));
        }

        if ((36L & dirtyFlags) != 0L) {
            this.iconView.setImageDrawable(iconImageViewAndroidDrawableDrawableNullIc_tonnage);
        }

        if ((dirtyFlags & 40L) != 0L) {
            this.iconView.setVisibility(viewVisibility);
        }

        // Runs the included binding's pending work after its model and visibility have been
        // updated above.
        executeBindingsOn(this.toolbarInclude);
    }
}
