/*
 * Holds a header layout's binding, keeping only the action button as a field and passing the root
 * view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderBinding extends ViewDataBinding {
    public final Button actionButton;
    public ViewHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView nameLabel, ImageView arrowImage, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
