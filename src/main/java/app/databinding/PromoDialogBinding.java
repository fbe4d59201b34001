/*
 * Binds the promo dialog layout without data binding. bind looks up the child views by id in a
 * fixed order and builds the binding, or fails by naming the first id it could not find. The root
 * view itself serves as both rootView and rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendelio.s.eltelio.R;

public final class PromoDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final ImageView closeButton;
    public final TextView descriptionText;
    public final TextView headerText;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public PromoDialogBinding(ConstraintLayout rootView, Button actionButton, ImageView closeButton, TextView descriptionText, TextView headerText, ImageView imageView, ConstraintLayout rootLayout, TextView titleText)
    {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        // Returns the same view that bind also stored as rootLayout.
        return rootView;
    }

    public static PromoDialogBinding bind(View view)
    {
        // missingId is updated before each lookup, so when a lookup returns null it already holds
        // that view's id.
        int missingId = R.id.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (actionButton != null) {
            missingId = R.id.close_btn;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close_btn);
            if (closeButton != null) {
                missingId = R.id.description;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (descriptionText != null) {
                    missingId = R.id.header;
                    TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                    if (headerText != null) {
                        missingId = com.fendelio.s.eltelio.R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.fendelio.s.eltelio.R.id.image);
                        if (imageView != null) {
                            // The view passed in must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            missingId = com.fendelio.s.eltelio.R.id.title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, com.fendelio.s.eltelio.R.id.title);
                            if (titleText != null) {
                                return new PromoDialogBinding(rootLayout, actionButton, closeButton, descriptionText, headerText, imageView, rootLayout, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the description is found but the header lookup returns null, missingId is
        // still R.id.header, and that id's full resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // A NullPointerException is thrown for any missing view; no partially filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
