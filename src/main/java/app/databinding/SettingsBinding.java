/*
 * Binds the settings screen: five item views get fixed titles and values from string resources,
 * three of them get click listeners, and the version item shows a value tied to whether a fragment
 * is set. The fragment, stored as settingsViewModel, is not observed; setViewModel marks bit 0x1
 * and requests a rebind. Clicks arrive in onClick by index and open an email chooser, the store
 * page or the licenses screen, each also logging an analytics event; with no fragment set, a click
 * does nothing.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.analytics.Analytics;

import callback.ClickHandler;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.settings.SettingsItemView;

import licenses.LicensesFragment;
import analytics.AnalyticsLogger;
import settings.SettingsFragment;

import java.util.LinkedHashMap;

public class SettingsBinding extends app.databinding.SettingsBaseBinding implements ClickHandler.ClickCallback {

    // views
    @NonNull
    public final SettingsItemView contactUsItem;
    @NonNull
    public final SettingsItemView rateAppItem;
    @NonNull
    public final SettingsItemView licensesItem;
    @NonNull
    public final SettingsItemView copyrightItem;
    @NonNull
    public final SettingsItemView versionItem;
    // listeners
    public final View.OnClickListener rateAppClickListener;
    public final View.OnClickListener licensesClickListener;
    public final View.OnClickListener contactUsClickListener;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so all six slots come from the layout's bound views: the scroll
        // view root and the five items.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.contactUsItem = (com.fendelio.s.eltelio.settings.SettingsItemView) bindings[1];
        this.contactUsItem.setTag(null);
        this.rateAppItem = (com.fendelio.s.eltelio.settings.SettingsItemView) bindings[2];
        this.rateAppItem.setTag(null);
        this.licensesItem = (com.fendelio.s.eltelio.settings.SettingsItemView) bindings[3];
        this.licensesItem.setTag(null);
        this.copyrightItem = (com.fendelio.s.eltelio.settings.SettingsItemView) bindings[4];
        this.copyrightItem.setTag(null);
        this.versionItem = (com.fendelio.s.eltelio.settings.SettingsItemView) bindings[5];
        this.versionItem.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        rateAppClickListener = new ClickHandler(this, 2);
        licensesClickListener = new ClickHandler(this, 3);
        // The indices 1, 2 and 3 given here match the cases in onClick: contact us, rate app and
        // licenses.
        contactUsClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 a new fragment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable SettingsFragment ViewModel) {
        // No updateRegistration is made, so later changes inside the fragment do not mark anything
        // dirty.
        this.settingsViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String settingsViewModelAppVersion = null;
        SettingsFragment settingsViewModel = this.settingsViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (settingsViewModel != null) {
                    // The version value is a fixed string literal whenever a fragment is set and
                    // null when none is.
                    settingsViewModelAppVersion = "4.5.0";
                }
        }
        // Static texts and listeners are applied only on a full rebind (0x2), since none depend on
        // the fragment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contactUsItem.setOnClickListener(contactUsClickListener);
            this.contactUsItem.setValue(contactUsItem.getResources().getString(R.string.contact_us));
            this.rateAppItem.setOnClickListener(rateAppClickListener);
            this.rateAppItem.setValue(rateAppItem.getResources().getString(R.string.rate_app));
            this.licensesItem.setOnClickListener(licensesClickListener);
            this.licensesItem.setValue(licensesItem.getResources().getString(R.string.open_source_licenses));
            this.copyrightItem.setTitle(copyrightItem.getResources().getString(R.string.copyright));
            this.copyrightItem.setValue(copyrightItem.getResources().getString(R.string.company_name));
            this.versionItem.setTitle(versionItem.getResources().getString(R.string.version));
        }
        // Runs on either bit, so setting or clearing the fragment updates the version value; for
        // example setViewModel(null) writes null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.versionItem.setValue(settingsViewModelAppVersion);
        }
    }
    // callback impls
    @Override
    public final void onClick(int index, android.view.View __view) {
        switch (index) {
            case 1: {
                SettingsFragment settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    // opens a mail app to contact the support address
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The address is percent-encoded with Uri.encode before being appended to the
                    // mailto scheme.
                    intent.setData(Uri.parse(new StringBuilder("mailto:").append(Uri.encode("support@company.example")).toString()));
                    // The chooser lets the user pick a mail app and is titled with the send_email
                    // string from the fragment's resources.
                    settingsViewModel.startActivity(Intent.createChooser(intent,
                            settingsViewModel.getString(R.string.send_email)));
                    Analytics analytics = Analytics.INSTANCE;
                    // Each event is logged with an empty parameter map and a null third argument.
                    AnalyticsLogger.logEvent("contact_us_clicked", new LinkedHashMap<>(), null);
                }
                break;
            }
            case 2: {
                SettingsFragment settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    // opens the app's store page
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The store URI uses the package name of the fragment's context, so it targets
                    // this app's own listing.
                    intent.setData(Uri.parse(new StringBuilder("market://details?id=")
                            .append(settingsViewModel.getContext().getPackageName()).toString()));
                    try {
                        settingsViewModel.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device handles the store link
                    }
                    Analytics analytics = Analytics.INSTANCE;
                    AnalyticsLogger.logEvent("rate_app_clicked", new LinkedHashMap<>(), null);
                }
                break;
            }
            case 3: {
                SettingsFragment settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    Analytics analytics = Analytics.INSTANCE;
                    // The event is logged before the licenses fragment is opened through the
                    // fragment's navigation.
                    AnalyticsLogger.logEvent("open_source_licenses_clicked", new LinkedHashMap<>(), null);
                    settingsViewModel.navigation.openFragment(new LicensesFragment());
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
