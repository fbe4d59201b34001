/*
 * Abstract data-binding base for a ban list item. It holds the avatar and name views from the
 * layout, and leaves setBan to a concrete subclass that stores the ban and rebinds those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.model.Ban;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BanItemBinding3 extends ViewDataBinding {
  public Ban mBan;

  public final CircleImageView avatarImage;

  public final TextView nameText;

  public BanItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public abstract void setBan(Ban ban);
}
