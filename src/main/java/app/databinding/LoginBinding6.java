/*
 * Binds the login screen; its only data-driven view is a custom view pager whose current page
 * follows the view model's login step. setViewModel registers the model as observed slot 0 and
 * sets bit 0x1. A whole-model change (0x1), a visiblePage change (0x2) or invalidateAll (0x4) all
 * lead executeBindings to read getLoginStep and call setCurrentItem. The logo, text and layout
 * views are static and located through viewIdMap, while the pager comes from slot 1 by layout tag.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginBinding6 extends LoginBinding5 {

    /**
     * Slots 2 to 5 are static views found by id. Slot 0 is the root and slot 1 the pager.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.fendelio.s.eltelio.R.id.bans_logo, 2);
        viewIdMap.put(com.fendelio.s.eltelio.R.id.linearLayout, 3);
        viewIdMap.put(com.fendelio.s.eltelio.R.id.bans, 4);
        viewIdMap.put(com.fendelio.s.eltelio.R.id.for_trucks, 5);
    }

    public LoginBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private LoginBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-variable count, for the view model in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.fendelio.s.eltelio.user.login.LoginViewPager) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.viewPager.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.fendelio.s.eltelio.user.login.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.fendelio.s.eltelio.user.login.LoginViewModel ViewModel, int fieldId) {
        // Both recognized changes fall inside the 0x7 mask, so either one makes the next pass
        // reread the login step.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visiblePage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.fendelio.s.eltelio.user.login.LoginViewModel ViewModel) {
        // Switches observation to the new model before storing it; null unregisters, and the next
        // pass then moves the pager to page 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves the step at 0, so the pager shows its first page.
        com.fendelio.s.eltelio.user.login.LoginViewModel ViewModelJavaLangObjectNull = this.viewModel;
        int ViewModelLoginStep = 0;
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModelJavaLangObjectNull != null) {
                // read ViewModel.loginStep
                ViewModelLoginStep = ViewModelJavaLangObjectNull.getLoginStep();
            }
        }
        // Any set bit triggers setCurrentItem, even when the step has not changed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.viewPager.setCurrentItem(ViewModelLoginStep);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): loginStep
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
