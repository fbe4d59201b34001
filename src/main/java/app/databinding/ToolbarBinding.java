/*
 * Abstract base binding that keeps a single Toolbar view, stored once in the constructor after the
 * root has been set up.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
