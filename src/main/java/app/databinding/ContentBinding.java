/*
 * Abstract base for a layout binding that keeps a title text, an icon and a container, storing the
 * three views after ViewDataBinding has set up the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView titleText;

    public ContentBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconView, ConstraintLayout container)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
    }
}
