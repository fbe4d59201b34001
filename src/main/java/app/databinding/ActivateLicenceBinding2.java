/*
 * Binds the licence activation screen to an ActivateLicenceViewModel. The input field mirrors
 * licenceCode in both directions, and the status text shows only while hasError is true. The
 * action button's enabled state follows licenceCode and isLoading, and a click calls
 * activateLicence. Changes arrive as bits in mDirtyFlags, set by setViewModel, invalidateAll or
 * onFieldChange for the observed LiveData; each executeBindings pass consumes them and updates
 * only the views whose bits are set. The included toolbar binding is invalidated, rebound and
 * given the same lifecycle owner alongside this one.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fendelio.s.eltelio.premium.activate.ActivateLicenceViewModel;

import callback.ClickHandler;

public class ActivateLicenceBinding2 extends ActivateLicenceBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the single include: the root at index 0 holds the simple_toolbar layout, and its
     * binding lands in slot 4 of the bindings array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots; textView3 goes to slot 5 so
     * the parent class can still expose it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{4}, new int[]{com.fendelio.s.eltelio.R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.textView3, 5);
    }


    /**
     * Bits of pending work: 1 hasError, 2 licenceCode, 4 toolbar, 8 isLoading, 16 view model, 32
     * full rebind. Bits 0x40/0x80 record showError false/true and 0x100/0x200 record
     * hasLicenceCode false/true, all set inside executeBindings. The field starts with every bit
     * set, but the constructor's invalidateAll replaces that with 32.
     */
    public long mDirtyFlags = -1L;

    /**
     * Routes button clicks to onClick with id 1; it is created once in the constructor and
     * attached during a full rebind.
     */
    public final View.OnClickListener mCallback;

    /**
     * The reverse half of the two-way binding: each text change in licenceInput is written into
     * viewModel.licenceCode. Nothing is written while the view model or that LiveData is null.
     * Once the LiveData is registered, the write reports a change that sets bit 2 and schedules a
     * rebind.
     */
    public InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editValue = TextViewBindingAdapter.getTextString(licenceInput);
            ActivateLicenceViewModel viewModel = ActivateLicenceBinding2.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> licenceCode = viewModel.licenceCode;
                if ((licenceCode == null ? 0 : 1) != 0) {
                    licenceCode.setValue(editValue);
                }
            }
        }
    };

    public ActivateLicenceBinding2(DataBindingComponent bindingComponent, View root) {
        // Has the library find the six slots in root, including the toolbar include, then hands
        // the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivateLicenceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids handled in onFieldChange (0 to 3). The casts pick
        // the button, input, toolbar binding and the two text views out of their slots.
        super(bindingComponent, root, 4,
                (Button) bindings[3],
                (EditText) bindings[2],
                (ToolbarBinding) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[1]);
        // The layout tags used to find these views are cleared once the mapping is done.
        this.actionButton.setTag(null);
        this.licenceInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the toolbar as a child binding so that its pending work counts toward this
        // binding.
        setContainedBinding(this.toolbarInclude);
        this.statusText.setTag(null);
        // Tagging the root lets the library return this binding later for the same view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this, 1);
        // Schedules the first bind, which attaches the listeners because invalidateAll sets bit
        // 32.
        invalidateAll();
    }

    // Marks the matching dirty bit when an observed field reports a change.
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        MutableLiveData flag;
        // Ids 0, 1 and 3 are the hasError, licenceCode and isLoading registrations made in
        // executeBindings, and id 2 is the toolbar. Only a BR._all notice marks a bit; any other
        // field id returns false.
        switch (localFieldId) {
            case 0:
                flag = (MutableLiveData) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                flag = (MutableLiveData) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                flag = (MutableLiveData) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included toolbar observe its own LiveData over the same
        // lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ActivateLicenceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in the error, code and text masks, so a new view model re-registers its
            // LiveData and refreshes the input, status text and button.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int n, View view) {
        ActivateLicenceViewModel viewModel = this.viewModel;
        // The id n is ignored because only one click handler exists, and a null view model turns
        // the click into a no-op.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.activateLicence();
        }
    }

    @Override
    public void executeBindings() {
        long dirFlags;
        // Copying and clearing the flags under the lock means changes that arrive while views are
        // updating set fresh bits for the next pass.
        synchronized(this) {
            dirFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ActivateLicenceViewModel viewModel = this.viewModel;
        String str;
        int statusVisibility;
        boolean hasLicenceCode;
        boolean bEnabled = false;
        // 0x3b covers bits 1, 2, 8, 16 and 32, which are every input that needs hasError or
        // licenceCode read.
        if ((0x3bL & dirFlags) != 0L) {
            long errorFlags = 0x31L & dirFlags;
            if (errorFlags != 0L) {
                LiveData hasError = null;
                if (viewModel != null) {
                    hasError = viewModel.hasError;
                }
                // Re-registering on each read moves observation to the current view model's
                // LiveData.
                updateLiveDataRegistration(0, hasError);
                boolean showError = ViewDataBinding.safeUnbox(hasError != null ? (Boolean) hasError.getValue() : null);
                if (errorFlags != 0L) {
                    dirFlags |= showError ? 0x80L : 0x40L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: hasError true shows the status text,
                // while false or null hides it.
                statusVisibility = showError ? 0 : 8;
            } else {
                statusVisibility = 0;
            }
            // Bit 8 is included so that an isLoading change recomputes hasLicenceCode, which the
            // enabled state below also needs.
            long codeFlags = 0x3aL & dirFlags;
            if (codeFlags != 0L) {
                LiveData licenceCode = null;
                if (viewModel != null) {
                    licenceCode = viewModel.licenceCode;
                }
                updateLiveDataRegistration(1, licenceCode);
                str = (licenceCode != null) ? (String) licenceCode.getValue() : null;
                hasLicenceCode = !TextUtils.isEmpty(str);
                if (codeFlags != 0L) {
                    // Setting 0x100 for an empty code is what makes the block below read
                    // isLoading; a non-empty code leaves it unread.
                    dirFlags |= hasLicenceCode ? 0x200L : 0x100L;
                }
            } else {
                hasLicenceCode = false;
                str = null;
            }
        } else {
            statusVisibility = 0;
            hasLicenceCode = false;
            str = null;
        }

        // Loading state only matters while no licence code has been entered.
        boolean bRet;
        if ((0x100L & dirFlags) != 0L) {
            LiveData isLoading = null;
            if (viewModel != null) {
                isLoading = viewModel.isLoading;
            }
            updateLiveDataRegistration(3, isLoading);
            bRet = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
        } else {
            bRet = false;
        }

        long enabledFlags = 0x3aL & dirFlags;
        if (enabledFlags != 0L) {
            // Traced cases: code "ABC" gives true, an empty code with isLoading true gives true,
            // and an empty code with isLoading false or null gives false.
            bEnabled = hasLicenceCode ? true : bRet;
        }
        if (enabledFlags != 0L) {
            this.actionButton.setEnabled(bEnabled);
        }

        // Bit 32 comes only from invalidateAll, so the listener and text watcher are attached on
        // full rebinds and not on each data change.
        if ((0x20L & dirFlags) != 0L) {
            this.actionButton.setOnClickListener(this.mCallback);
            TextViewBindingAdapter.setTextWatcher(this.licenceInput, null, null, null, this.editTextAttrChanged);
        }

        if ((0x32L & dirFlags) != 0L) {
            // With no view model, str is null here.
            TextViewBindingAdapter.setText(this.licenceInput, str);
        }

        if ((0x31L & dirFlags) != 0L) {
            this.statusText.setVisibility(statusVisibility);
        }

        // The toolbar rebinds after this binding on every pass, whether or not any bit here was
        // set.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending bit here or a pending toolbar bind each count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR leaves only bit 32, which every view-model mask above
            // contains, so a single pass rebinds everything.
            this.mDirtyFlags = 32;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
