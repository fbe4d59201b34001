package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.functions.ViewUtils;
import app.premium.PremiumState;
import app.user.UserManager;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fendelio.s.eltelio.R;
import de.hdodenhof.circleimageview.CircleImageView;
import eu.alvizo.authorization.user.model.BasicUserProfile;

/**
 * Binding for the premium popup layout. Visibility and the name text follow the view model's login
 * state. The item setter is accepted but nothing in executeBindings() reads an item.
 */
public class PremiumPopupBinding extends BanItemBinding {

    /**
     * Maps view ids to their slots in the array from mapBindings. Views listed here land in slots
     * 5 to 10; the constructor casts each slot, so both sides must agree.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logout_popup, 5);
        sViewsWithIds.put(R.id.check_premium, 6);
        sViewsWithIds.put(R.id.check_premium_plus, 7);
        sViewsWithIds.put(R.id.check_premium_platinum, 8);
        sViewsWithIds.put(R.id.check_premium_platinum_btn, 9);
        sViewsWithIds.put(R.id.transfer_cost_to_employer, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll() replaces them with the full-rebind bit 0x4.
     */
    public long dirtyFlags = -1L;

    // views
    public final RelativeLayout popupLayout;

    public PremiumPopupBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, so indices 0 to 10 are valid in the private constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PremiumPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[4]
                , (ImageButton) bindings[5]
                , (CircleImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[3]
        );
        // Tags on mapped views are cleared once the binding holds direct references.
        this.periodLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.popupLayout = (RelativeLayout) bindings[2];
        this.popupLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.statusText.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable UserManager viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 marks the view model. executeBindings() rebinds when either 0x1 or the full-rebind bit 0x4 is
            // set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.um);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so bits set by a setter after this
            // point stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserManager viewModel = this.viewModel;
        java.lang.String viewModelUserFullName = null;
        boolean viewModelUserNotLoggedIn = false;
        boolean viewModelUserLoginCompleted = false;

        if ((dirtyFlags & 0x5L) != 0) {
            BasicUserProfile viewModelUser = null;
            if (viewModel != null) {
                // read the user profile
                viewModelUser = viewModel.getUserProfile();
                // read whether the login is completed
                viewModelUserLoginCompleted = viewModel.hasAccessToken();
            }

            // read the user name
            viewModelUserFullName = ((viewModelUser) != (null)) ? (viewModelUser.getUserName()) : (null);
            // A null view model counts as not logged in, so periodLabel shows while popupLayout
            // and avatarImage hide.
            viewModelUserNotLoggedIn = !viewModelUserLoginCompleted;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.periodLabel.setVisibility(ViewUtils.visibilityOf(viewModelUserNotLoggedIn));
            this.popupLayout.setVisibility(ViewUtils.visibilityOf(viewModelUserLoginCompleted));
            this.avatarImage.setVisibility(ViewUtils.visibilityOf(viewModelUserLoginCompleted));
            // The name is null when there is no view model or no profile.
            TextViewBindingAdapter.setText(this.statusText, viewModelUserFullName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, whether it came from invalidateAll() or from a setter.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. A full rebind needs only 0x4, which executeBindings() treats like a
            // view model change.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void setPremiumState(@Nullable PremiumState item) {
    }
}
