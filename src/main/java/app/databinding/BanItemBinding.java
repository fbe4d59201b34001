/*
 * Holds a drawer header's views for data binding and exposes some of them under two names: the
 * layout's own and the one the navigation drawer reads. Both final fields point at the same view
 * object. setPremiumManager and setUserManager forward to the abstract setPremiumState and
 * setViewModel, so the drawer's names and the binding's names reach the same subclass code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.premium.PremiumState;
import app.user.UserManager;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BanItemBinding extends ViewDataBinding {

    public final android.widget.LinearLayout firstRow;

    public final android.widget.LinearLayout secondRow;

    public final android.widget.LinearLayout thirdRow;

    public final android.widget.LinearLayout fourthRow;

    public final TextView periodLabel;

    public final ImageButton clearButton;

    public final CircleImageView avatarImage;

    public final android.widget.LinearLayout footerRow;

    public final TextView statusText;

    /**
     * The UserManager held as the view model; it is replaced through setViewModel or
     * setUserManager.
     */
    public UserManager viewModel;

    /** The drawer header's views under the names the navigation drawer reads them by. */
    public final ImageButton moreButton;
    public final TextView accountButton;
    /**
     * The offers do not follow row order: goldOffer is the first row, platinumOffer the second,
     * benefitsOffer the third and plusOffer the fourth, as the constructor assigns them.
     */
    public final android.widget.LinearLayout goldOffer, plusOffer, platinumOffer, benefitsOffer, transferCostButton;

    public BanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout firstRow,
            android.widget.LinearLayout secondRow,
            android.widget.LinearLayout thirdRow,
            android.widget.LinearLayout fourthRow,
            TextView periodLabel,
            ImageButton clearButton,
            CircleImageView avatarImage,
            android.widget.LinearLayout footerRow,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.periodLabel = periodLabel;
        this.clearButton = clearButton;
        this.avatarImage = avatarImage;
        this.footerRow = footerRow;
        this.statusText = statusText;
        // The aliases copy the same references after the originals are set, so a listener or
        // visibility change made through moreButton also applies to clearButton.
        this.moreButton = clearButton;
        this.accountButton = periodLabel;
        this.goldOffer = firstRow;
        this.platinumOffer = secondRow;
        this.benefitsOffer = thirdRow;
        this.plusOffer = fourthRow;
        this.transferCostButton = footerRow;
    }

    /** The setters under the names the navigation drawer calls. */
    public void setPremiumManager(PremiumState premiumManager) {
        // This only forwards; the abstract implementation decides what a PremiumState does to the
        // views.
        setPremiumState(premiumManager);
    }

    public void setUserManager(UserManager userManager) {
        setViewModel(userManager);
    }

    public abstract void setPremiumState(PremiumState premiumState);

    public abstract void setViewModel(UserManager viewModel);
}
