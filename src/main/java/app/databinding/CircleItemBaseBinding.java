/*
 * Abstract base for a circle item binding that keeps an image view, a title text view and a
 * circular avatar view, plus the CountryItem field for the item a subclass receives through
 * setItemModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import routes.CountryItem;

public abstract class CircleItemBaseBinding extends ViewDataBinding {
    public final CircleImageView avatarView;
    public final ImageView imageView;
    public CountryItem itemModel;
    public final TextView titleView;

    public abstract void setItemModel(CountryItem item);


    /**
     * The view arguments are stored as given, with the avatar last; no item is set here.
     */
    public CircleItemBaseBinding(Object obj, View view, int i, ImageView imageView, TextView textView, CircleImageView circleImageView) {
        super(obj, view, i);
        this.imageView = imageView;
        this.titleView = textView;
        this.avatarView = circleImageView;
    }
}
