/*
 * Abstract binding that exposes a frame container, a circular avatar image and a name text view.
 * Subclasses apply a DynamicParamItemViewModel through setProfile and keep it in mProfile.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import filter.ui.DynamicParamItemViewModel;

public abstract class ProfileImageBinding2 extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameView;

    public DynamicParamItemViewModel mProfile;

    /**
     * The imageView parameter is stored as avatarView and titleView as nameView.
     */
    public ProfileImageBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout container, CircleImageView imageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.avatarView = imageView;
        this.nameView = titleView;
    }

    public abstract void setProfile(@Nullable DynamicParamItemViewModel profile);
}
