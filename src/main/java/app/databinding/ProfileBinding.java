/*
 * Abstract base for a profile layout binding that stores the name text, container, icon,
 * RecyclerView and circular avatar passed to its constructor. It leaves setProfile, which takes a
 * BanRouteItem like the profile field, for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import routes.BanRouteItem;

public abstract class ProfileBinding extends ViewDataBinding {

    public final CircleImageView avatarView;
    public final RelativeLayout container;
    public final ImageView iconView;
    public final TextView nameText;
    public final RecyclerView recyclerView;
    public BanRouteItem profile;

    public ProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, RelativeLayout container, ImageView iconView, RecyclerView recyclerView, CircleImageView avatarView)
    {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.container = container;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
    }

    public abstract void setProfile(BanRouteItem profile);
}
