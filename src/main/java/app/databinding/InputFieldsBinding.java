/*
 * Abstract binding for a form layout. It receives three text input layouts, a root layout, a
 * submit view and an included toolbar binding, but stores only the toolbar binding, which may be
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldsBinding extends ViewDataBinding {

    @Nullable
    public final ToolbarBinding toolbarBinding;

    public InputFieldsBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout layoutEmail, TextInputLayout layoutPassword, TextInputLayout layoutSecond, LinearLayout rootLayout, ToolbarBinding toolbar, TextView submitView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbar;
    }
}
