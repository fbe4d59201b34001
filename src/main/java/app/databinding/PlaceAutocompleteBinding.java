/*
 * Binds the place autocomplete screen, where the only bound value is the progress bar's
 * visibility, driven by the view model's in-progress state. The toolbar, search view and list are
 * only mapped to slots by id. Setting the view model registers it for change notices;
 * onFieldChange turns its notices into dirty bits, and executeBindings reads the state and sets
 * the visibility once any bit is present.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.functions.ViewUtils;


import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteViewModel;

public class PlaceAutocompleteBinding extends app.databinding.ActivityPlaceAutocompleteBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        // Slot 0 is the root and slot 1 the progress bar; neither has an entry in this table.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public PlaceAutocompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PlaceAutocompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; 0x1 means a new view model and 0x2 a notice with
                // field id 47.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlaceAutocompleteViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaceAutocompleteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaceAutocompleteViewModel ViewModel, int fieldId) {
        // Field id 0 is handled like setting a new view model (bit 0x1) and field id 47 sets bit
        // 0x2; any other id returns false and leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceAutocompleteViewModel viewModel = this.viewModel;

        boolean inProgress = false;
        // Mask 0x7 is the union of all three bits, so any change rereads inProgress; with no view
        // model it falls back to false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.inProgress through its property delegate
                inProgress = viewModel.getInProgress();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: dirtyFlags 0x2 after notice 47 with inProgress true passes true to
            // ViewUtils.toVisibility; after setViewModel(null) it passes false.
            this.progressBar.setVisibility(ViewUtils.toVisibility(inProgress));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
