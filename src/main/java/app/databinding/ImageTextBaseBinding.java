/*
 * Abstract base binding that only holds an icon image view and a label text view passed in by its
 * subclass; it has no model and no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;

    public ImageTextBaseBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.label = textView;
    }
}
