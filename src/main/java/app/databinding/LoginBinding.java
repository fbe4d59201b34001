/*
 * Binds the login layout so that a press of the login button calls acceptTermsOfService on the
 * current view model. A ClickHandler made with id 1 serves as the button's listener and sends
 * clicks back to onClick. Dirty bit 0x1 comes from setViewModel or an all-properties change, and
 * 0x2 comes from invalidateAll. executeBindings acts only on 0x2, so the listener is attached
 * during the first pass after construction.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.user.login.LoginViewModel;

public class LoginBinding extends AbstractLoginBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 puts the terms message view in bindings[2] for the private constructor to pass
        // up.
        sViewsWithIds.put(R.id.terms_message, 2);
    }

    public LoginBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array length, covering the root layout, the button and the terms message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // bindings: 0 root layout, 1 login button, 2 terms message
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which setViewModel registers.
        super(bindingComponent, root, 1,
                (Button) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.loginButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener is made before invalidateAll, because the pass that invalidateAll requests
        // attaches it to the button.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any 0x1 bit, but that bit causes no work in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the view model, is registered.
        if (localFieldId != 0) {
            return false;
        }
        LoginViewModel viewModel = (LoginViewModel) object;
        // field id 0 means all properties changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A view model change sets only 0x1 and so does not reattach the listener, because onClick
        // reads the view model when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        LoginViewModel viewModel = this.mViewModel;
        // With no view model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.acceptTermsOfService();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
