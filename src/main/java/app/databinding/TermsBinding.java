/*
 * Abstract data-binding base holding the terms layout's four views, one of which is the included
 * toolbar's own binding, together with a view model field. A subclass supplies setViewModel and
 * the actual binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel;

/**
 * Base for the activity_terms layout: the terms text with its accept button under the included
 * toolbar.
 */
public abstract class TermsBinding extends ViewDataBinding {

    public final ImageView bansLogo;
    public final ToolbarBinding simpleToolbar;
    public final Button submitButton;
    public final TextView termsMessage;

    /**
     * Stays null until it is assigned; nothing in this class reads it.
     */
    public TermsViewModel viewModel;

    public TermsBinding(Object bindingComponent, View root, int localFieldCount, ImageView bansLogo,
                        ToolbarBinding simpleToolbar, Button submitButton, TextView termsMessage) {
        super(bindingComponent, root, localFieldCount);
        this.bansLogo = bansLogo;
        this.simpleToolbar = simpleToolbar;
        this.submitButton = submitButton;
        this.termsMessage = termsMessage;
    }

    public abstract void setViewModel(@Nullable TermsViewModel viewModel);
}
