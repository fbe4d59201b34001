/*
 * Holds the views of a licence activation screen for data binding: an action button, a licence
 * input field, a status text and the included toolbar binding, all fixed at construction. The view
 * model is a public field that concrete subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.premium.activate.ActivateLicenceViewModel;

public abstract class ActivateLicenceBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText licenceInput;
    public ActivateLicenceViewModel viewModel;
    public final ToolbarBinding toolbarInclude;
    public final TextView statusText;
    /**
     * The root view and local field count go straight to ViewDataBinding, and each remaining view
     * is kept in its final field as given.
     */
    public ActivateLicenceBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, EditText licenceInput, ToolbarBinding toolbarInclude, TextView placeholderText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.licenceInput = licenceInput;
        this.toolbarInclude = toolbarInclude;
        this.statusText = statusText;
    }

    public abstract void setViewModel(ActivateLicenceViewModel viewModel);
}
