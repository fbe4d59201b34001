/*
 * Binds one ban item view: it reads a Ban and writes a country flag image, a formatted hours
 * period and a place name into three views. setBan and invalidateAll record dirty bits and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and derives
 * every value from the ban in one pass. Bits 1 and 2 mean "ban set" and "invalidate all". Bits 4,
 * 8, 0x10 and 0x20 are added only inside executeBindings, to choose which place field to read.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.countries.model.Country;

import adapters.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class BanItemBinding4 extends BanItemBinding3 {

    /**
     * Bit set guarded by synchronized(this): bit 1 after setBan, bit 2 after invalidateAll.
     * executeBindings takes it and zeroes it.
     */
    public long mDirtyFlags;
    public final TextView mboundView3;

    public BanItemBinding4(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings fills four slots: 0 is the root ConstraintLayout, 1 the avatar, 2 the name
        // text and 3 the place text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private BanItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, ((CircleImageView) bindings[1]), ((TextView) bindings[2]));
        // Starts with all bits set until invalidateAll below replaces the value with 2, so the
        // first pass binds everything.
        this.mDirtyFlags = -1;
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Ban ban = this.mBan;
        // Nonzero when the ban was set or everything was invalidated; otherwise nothing is written
        // to the views.
        long banChanged = (dirtyFlags & 3L);
        boolean ecoBan = false;
        boolean cityBan;
        Country country;
        String hoursText;
        int flag;
        if (banChanged != 0L) {
            String timeStart;
            String timeEnd;
            if (ban != null) {
                timeStart = ban.getTimeStart();
                timeEnd = ban.getTimeEnd();
                cityBan = ban.isCityBan();
                country = ban.getCountry();
            }
            else {
                cityBan = false;
                timeStart = null;
                timeEnd = null;
                country = null;
            }
            // Bit 8 marks a city ban and bit 4 any other ban. A null ban reads as not a city ban,
            // so it gets bit 4.
            if (banChanged != 0L) {
                if (cityBan) {
                    dirtyFlags = (dirtyFlags | 8L);
                }
                else {
                    dirtyFlags = (dirtyFlags | 4L);
                }
            }
            // Resource string formatted with the start and end times; with a null ban both
            // arguments are null.
            hoursText = this.nameText.getResources().getString(R.string.ban_hours_period, timeStart, timeEnd);
            // Flag resource id, or 0 when there is no country.
            flag = country != null ? country.getFlag() : 0;
        }
        else {
            flag = 0;
            cityBan = false;
            hoursText = null;
            country = null;
        }
        String city;
        // Mask 0xc means either branch was chosen. Non-city bans split further into 0x20 for eco
        // bans and 0x10 for the rest.
        if (((dirtyFlags & 0xcL) != 0L)) {
            long notCityBan = (dirtyFlags & 4L);
            if (notCityBan != 0L) {
                if (ban != null) {
                    ecoBan = ban.isEcoBan();
                }
                if (notCityBan != 0L) {
                    if (ecoBan) {
                        dirtyFlags = (dirtyFlags | 0x20L);
                    }
                    else {
                        dirtyFlags = (dirtyFlags | 0x10L);
                    }
                }
            }
            if (((dirtyFlags & 8L) != 0L) && (ban != null)) {
                city = ban.getCity();
            }
            else {
                city = null;
            }
        }
        else {
            city = null;
        }
        // The region is read only for eco bans (bit 0x20).
        String region = ((dirtyFlags & 0x20L) != 0L) && (ban != null) ? ban.getRegion() : null;
        String countryName;
        if (((dirtyFlags & 0x10L) != 0L)) {
            if (ban != null) {
                country = ban.getCountry();
            }
            if (country != null) {
                countryName = country.getName();
            }
            else {
                countryName = null;
            }
        }
        else {
            countryName = null;
        }
        // Example: a non-city, non-eco ban gives flags 1|4|0x10 = 0x15, so region takes the
        // country name. An eco ban gives 1|4|0x20 = 0x25 and keeps getRegion(). For a city ban bit
        // 4 is clear, so region becomes null.
        if (((dirtyFlags & 4L) != 0L)) {
            if (!ecoBan) {
                region = countryName;
            }
        }
        else {
            region = null;
        }
        long changed = (dirtyFlags & 3L);
        // City bans show the city; every other ban shows the region chosen above.
        String place = changed != 0L ? (cityBan ? city : region) : null;
        if (changed != 0L) {
            BindingAdapters.setImageRes(this.avatarImage, flag);
            TextViewBindingAdapter.setText(this.nameText, hoursText);
            TextViewBindingAdapter.setText(this.mboundView3, place);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setBan(Ban ban)
    {
        this.mBan = ban;
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags | 1);
        }
        this.notifyPropertyChanged(BR.ban);
        this.requestRebind();
    }
}
