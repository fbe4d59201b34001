package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import core.ShareManager;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferViewModel;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Binds the share-transfer screen. Three text inputs write back to LiveData on the view model, the
 * share button's enabled state follows submitEnabled, and the toolbar comes from an included
 * binding.
 */
public class ShareTransferBinding2 extends ShareTransferBinding implements ClickHandler.ClickCallback {

    /**
     * There are ten binding slots. Slot 6 holds the included simple_toolbar layout, and slots 7 to
     * 9 are plain views found by id through sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    static {
        includes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{6}, new int[]{R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
    }
    public final TextView subtitleView;

    public final View.OnClickListener submitClickListener;

    /**
     * Dirty bits are 0x1 lastName, 0x2 submitEnabled, 0x4 firstName, 0x8 toolbar, 0x10 email, 0x20
     * view model replaced and 0x40 full rebind. The constructor's invalidateAll replaces the
     * all-ones start value with 0x40.
     */
    public long dirtyFlags = -1L;
    public ShareTransferViewModel viewModel;
    public ShareTransferBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private ShareTransferBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (EditText) bindings[4],
                (EditText) bindings[3],
                (LinearLayout) bindings[9],
                (Button) bindings[5],
                (ToolbarBinding) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (EditText) bindings[2]
        );
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.shareButton.setTag(null);
        // the included toolbar binding is contained in this one
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.messageInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Callback index 1 routes share button clicks into onClick.
        this.submitClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Writes the text of nameInput into viewModel.email. Nothing is written while the view model
     * or that LiveData is null.
     */
    public InverseBindingListener firstNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(nameInput);
            ShareTransferViewModel viewModel = ShareTransferBinding2.this.viewModel;
            if ((viewModel != null) && (viewModel.email != null)) {
                MutableLiveData<String> data = viewModel.email;
                data.setValue(textInputValue);
            }
        }
    };

    /**
     * Writes the text of emailInput into viewModel.lastName.
     */
    public InverseBindingListener lastNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(emailInput);
            ShareTransferViewModel viewModel = ShareTransferBinding2.this.viewModel;
            if ((viewModel != null) && (viewModel.lastName != null)) {
                MutableLiveData<String> data = viewModel.lastName;
                data.setValue(textInputValue);
            }
        }
    };

    /**
     * Writes the text of messageInput into viewModel.firstName.
     */
    public InverseBindingListener fullNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(messageInput);
            ShareTransferViewModel viewModel = ShareTransferBinding2.this.viewModel;
            if ((viewModel != null) && (viewModel.firstName != null)) {
                MutableLiveData<String> data = viewModel.firstName;
                data.setValue(textInputValue);
            }
        }
    };

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets only its own dirty bit, and fieldId 0 means the whole observed object
        // changed. Unknown slots return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(LiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so LiveData it binds is observed as well.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ShareTransferViewModel ViewModel) {
        // There is no updateRegistration call here. The LiveData members are registered one by one
        // in executeBindings once bit 0x20 is seen.
        this.mViewModel = this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackViewIndex, android.view.View component) {
        // A click with no view model does nothing. Values are read at click time, so the message
        // reflects the current inputs.
        ShareTransferViewModel viewmodel = viewModel;
        boolean viewmodelNotNull0 = ((viewmodel != null ? 1 : 0) != 0);
        if (viewmodelNotNull0) {
            ShareManager shareManager = viewmodel.shareManager;
            String firstName = viewmodel.firstName.getValue();
            String lastName = viewmodel.lastName.getValue();
            String email = viewmodel.email.getValue();
            List<String> contacts = viewmodel.contacts;
            // Throws NullPointerException before anything is sent if the view model holds no
            // shareManager.
            Objects.requireNonNull(shareManager);

            String encodedAdress = "http://checkout.example/buy-step-1?";
            // The query carries firstName as fullName and the default locale's language code as
            // countryCode.
            Uri.Builder builder = Uri.parse(encodedAdress).
                    buildUpon().
                    appendQueryParameter("fullName", firstName).
                    appendQueryParameter("countryCode", Locale.getDefault().getLanguage());
            // Adds one subscriptionName parameter per contact, in list order, and none for an
            // empty list. For example, contacts A and B give
            // subscriptionName=A&subscriptionName=B.
            for (int i = 0; i < contacts.size(); i++) {
                builder.appendQueryParameter("subscriptionName", contacts.get(i));
            }

            String subject = shareManager.context.getString(R.string.app_name);
            // Four lines joined by newlines: the greeting, firstName, the request text, then the
            // built URI.
            String text = String.format(
                    "%s\n%s\n%s\n%s",
                    shareManager.context.getString(R.string.hi_this_is_your_employee),
                    firstName,
                    shareManager.context.getString(R.string.i_am_asking_you_to_pay_the_invoice_for_bans_for_trucks),
                    builder.build().toString()
            );
            shareManager.sendEmail(subject, text, email);
            // Runs only after sendEmail returns; an exception there skips it.
            viewmodel.manager.close();
        }
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelFirstNameGet = null;
        boolean ViewModelSubmitEnabledGet = false;
        MutableLiveData<String> ViewModelFirstName = null;
        String ViewModelLastNameGet = null;
        ShareTransferViewModel viewModel = this.viewModel;
        String ViewModelEmailGet = null;
        LiveData<Boolean> ViewModelSubmitEnabled = null;
        MutableLiveData<String> ViewModelEmail = null;
        MutableLiveData<String> ViewModelLastName = null;

        // 0x77 is every bit except the toolbar's 0x8. A toolbar-only change reaches just the
        // toolbar call at the end.
        if ((dirtyFlags & 0x77L) != 0) {
                // 0x61 means full rebind, new view model or a lastName change. Registering slot 0
                // again moves observation to the current LiveData, or drops it when that is null.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lastName
                        ViewModelLastName = viewModel.lastName;
                    }
                    updateLiveDataRegistration(0, ViewModelLastName);

                    if (ViewModelLastName != null) {
                        // read viewModel.lastName.get()
                        ViewModelLastNameGet = ViewModelLastName.getValue();
                    }
                }
                // 0x62 adds the submitEnabled bit. A null LiveData or null value unboxes to false,
                // which leaves the button disabled.
                if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.submitEnabled
                    if (viewModel != null) {
                        ViewModelSubmitEnabled = viewModel.submitEnabled;
                    }
                    updateLiveDataRegistration(1, ViewModelSubmitEnabled);

                    // read viewModel.submitEnabled.get()
                    ViewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(ViewModelSubmitEnabled != null ? ViewModelSubmitEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstName
                        ViewModelFirstName = viewModel.firstName;
                    }
                    updateLiveDataRegistration(2, ViewModelFirstName);

                    if (ViewModelFirstName != null) {
                        // read viewModel.firstName.get()
                        ViewModelFirstNameGet = ViewModelFirstName.getValue();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        ViewModelEmail = viewModel.email;
                    }
                    updateLiveDataRegistration(4, ViewModelEmail);

                    if (ViewModelEmail != null) {
                        // read viewModel.email.get()
                        ViewModelEmailGet = ViewModelEmail.getValue();
                    }
                }
        }
        // nameInput shows viewModel.email, the same LiveData its inverse listener writes to.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, ViewModelEmailGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // listeners are attached only on a full rebind
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, firstNameCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, lastNameCallback);
            this.shareButton.setOnClickListener(submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, fullNameCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, ViewModelLastNameGet);
        }
        // firstName feeds both subtitleView and messageInput.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, ViewModelFirstNameGet);
            TextViewBindingAdapter.setText(this.messageInput, ViewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.shareButton.setEnabled(ViewModelSubmitEnabledGet);
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because the full rebind covers any bits set earlier.
                dirtyFlags = 0x40L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
