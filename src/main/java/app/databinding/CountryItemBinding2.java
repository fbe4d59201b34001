/*
 * Binds one country row: a flag avatar, a country name, a ban-count text, an expand icon and a
 * nested RecyclerView, all driven by one observable route item. setProfile registers that item as
 * observed slot 0, so its property changes come through onFieldChange and set dirty bits.
 * requestRebind later runs executeBindings, which takes the bits under the lock, clears them and
 * updates only the views whose masks match. The input bits are 0x1 (item replaced or all its
 * properties changed), 0x2 (expanded changed) and 0x4 (full rebind).
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.BindingAdapters;
import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import routes.BanRouteItem;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.countries.model.Country;
import java.util.List;

public class CountryItemBinding2 extends ProfileBinding {

    /**
     * Only the header is found by id, in slot 7. Slot 0 is the root, and slots 1 to 6 come from
     * the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.fendelio.s.eltelio.R.id.country_header, 7);
    }
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;

    public CountryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private CountryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed variables: the profile item in slot 0. Slots 2 and 3
        // become subtitleView and titleView below.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
        this.nameText.setTag(null);
        this.iconView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.avatarView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and the 0x7 masks in executeBindings, so a full
                // rebind refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((BanRouteItem) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all is treated like a replaced item (0x1). A change to expanded sets only 0x2, which
     * matches the 0x7 mask but not 0x5, so only the icon rotation and recycler visibility are
     * refreshed; bans, country and icon are not reread.
     */
    private boolean onChangeProfile(BanRouteItem Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(BanRouteItem Profile) {
        // Moves the observer from the old item to the new one before storing it, so the new item's
        // later property changes reach onChangeProfile; a null item just drops the observer.
        updateRegistration(0, Profile);
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under the BR.vm id, then schedules a pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed inside one lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BanRouteItem profileItem = this.profile;
        boolean countrySupported = false;
        boolean profileExpanded = false;
        int iconRotation = 0;
        int countryFlag = 0;
        java.lang.String countryName = null;
        java.lang.String bansCountText = null;
        Drawable iconDrawable = null;
        boolean countryUnsupported = false;
        // 0x7 matches any of the three input bits: replaced item, expanded change or full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item, expanded stays false, so the icon is not rotated and the recycler
            // takes the false visibility.
            if (profileItem != null) {
                // read profile.isExpanded()
                profileExpanded = profileItem.isExpanded();
            }
            // These bits record the expanded state, but the later checks in this method test only
            // 0x5 and 0x7, so they do not change which views are set.
            if ((dirtyFlags & 0x7L) != 0) {
                if(profileExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: expanded true gives 180 degrees (arrow flipped); false gives 0.
            iconRotation = (profileExpanded) ? (180) : (0);
            // Runs only when the item was replaced or fully rebound (0x1 or 0x4); a lone expanded
            // change (0x2) skips these reads.
            if ((dirtyFlags & 0x5L) != 0) {
                List<Ban> profileBans = null;
                Country profileCountry = null;
                boolean profileExpandable = false;
                // With a null item the defaults stand: ban count 0, supported false, name null,
                // flag resource 0 and expandable false.
                if (profileItem != null) {
                    profileBans = profileItem.bans;
                    profileCountry = profileItem.country;
                    profileExpandable = profileItem.expandable;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(profileExpandable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // A null bans list counts as 0. The count picks the plural form and is also its
                // format argument, e.g. 3 bans gives getQuantityString(x_bans, 3, 3).
                int profileBansSize = 0;
                if (profileBans != null) {
                    profileBansSize = profileBans.size();
                }
                if (profileCountry != null) {
                    countrySupported = profileCountry.getSupported();
                    countryName = profileCountry.getName();
                    countryFlag = profileCountry.getFlag();
                }
                // An expandable item shows the down-arrow drawable; otherwise it shows the dash
                // drawable.
                iconDrawable = (profileExpandable) ? (DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_arrow_down)) : (DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_dash));
                this.nameText.getResources().getQuantityString(R.plurals.x_bans, profileBansSize, Integer.valueOf(profileBansSize));
                bansCountText = this.nameText.getResources().getQuantityString(R.plurals.x_bans, profileBansSize, Integer.valueOf(profileBansSize));
                // titleView's visibility input is the opposite of nameText's: when one gets true,
                // the other gets false.
                countryUnsupported = !countrySupported;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, bansCountText);
            this.nameText.setVisibility(ViewUtils.toVisibility(countrySupported));
            this.iconView.setImageDrawable(iconDrawable);
            TextViewBindingAdapter.setText(this.subtitleView, countryName);
            this.titleView.setVisibility(ViewUtils.toVisibility(countryUnsupported));
            // A missing country passes resource 0 to setImageRes.
            BindingAdapters.setImageRes(this.avatarView, countryFlag);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setRotation exists only from API 11, hence the guard.
            if(getBuildSdkInt() >= 11) {
                this.iconView.setRotation(iconRotation);
            }
            // The nested list's visibility follows expanded, so collapsing an item hides its bans
            // list.
            this.recyclerView.setVisibility(ViewUtils.toVisibility(profileExpanded));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): profile field 37
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): profile.expandable false
        flag 4 (0x10L): profile.expandable true
        flag 5 (0x20L): profile.isExpanded() false
        flag 6 (0x40L): profile.isExpanded() true
    flag mapping end*/
}
