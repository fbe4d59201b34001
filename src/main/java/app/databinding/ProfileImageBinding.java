/*
 * Abstract binding for a country item with a name text and a circular profile image inside a
 * frame. It holds those views and the current CountryItemViewModel. A subclass supplies
 * setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.countries.CountryItemViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileImageBinding extends ViewDataBinding {

    /**
     * Holds the model last given to setViewModel(); it is null until that call.
     */
    public CountryItemViewModel mViewModel;
    public final TextView nameText;
    public final CircleImageView profileImage;
    public final FrameLayout imageContainer;

    public ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText, CircleImageView profileImage, FrameLayout imageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.imageContainer = imageContainer;
    }

    public abstract void setViewModel(CountryItemViewModel viewModel);
}
