/*
 * Abstract base for the settings screen binding, holding the fragment that serves as its model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.SettingsFragment;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(SettingsFragment settingsViewModel);
    /**
     * Public and mutable; SettingsBinding's setViewModel assigns it.
     */
    public  SettingsFragment settingsViewModel;
}
