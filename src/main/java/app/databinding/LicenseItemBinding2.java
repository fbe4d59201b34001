package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.settings.licenses.License;

public class LicenseItemBinding2 extends LicenseItemBinding {

    public long mDirtyFlags;
    public final TextView mboundView3;
    public final TextView mboundView4;

    public LicenseItemBinding2(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LicenseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, ((TextView) bindings[1]));
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = ((TextView) bindings[2]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[3]);
        this.mboundView4.setTag(null);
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
        License license = this.mLicense;
        long licenseChanged = (dirtyFlags & 3);
        String appName = null;
        String copyright;
        String licenseText;
        // A null licence still clears all three texts, because they are set to null while the
        // change bit is set.
        if (licenseChanged != 0 && license != null) {
            licenseText = license.getLicense();
            appName = license.getAppName();
            copyright = license.getCopyright();
        }
        else {
            licenseText = null;
            copyright = null;
        }
        if (licenseChanged != 0) {
            TextViewBindingAdapter.setText(this.titleText, appName);
            TextViewBindingAdapter.setText(this.mboundView3, copyright);
            TextViewBindingAdapter.setText(this.mboundView4, licenseText);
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
            // Overwrites the bits with 2, dropping the -1 set in the constructor.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void setLicense(License license)
    {
        this.mLicense = license;
        synchronized(this) {
            // Bit 1 is set under the same lock executeBindings uses to take the bits, so a set
            // arriving after a snapshot is kept for the next pass.
            this.mDirtyFlags = (this.mDirtyFlags | 1);
        }
        this.notifyPropertyChanged(BR.license);
        this.requestRebind();
    }
}
