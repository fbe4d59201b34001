/*
 * Binds a suggestion's label to a layout whose root is a single TextView. setSuggestion stores the
 * suggestion, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings clears both bits and rewrites the text when either was set. Nothing is
 * registered for observation, so changes made inside a suggestion reach the view only through
 * another setSuggestion call.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendelio.s.eltelio.location.model.Suggestion;

public class SuggestionBinding extends AbstractSuggestionBinding {

    public long mDirtyFlags = -1;

    public SuggestionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 observable slots explain why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
            this.nameLabel.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending 0x1, but the 0x3 mask below still makes the label
            // update.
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
        return false;
    }

    @Override
    public void setSuggestion(@Nullable Suggestion suggestion) {
        // There is no updateRegistration here, which matches the zero observable slots.
        this.mSuggestion = suggestion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestion);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String suggestionGetLabel = null;
        Suggestion suggestion = mSuggestion;
        // A suggestion change sets 0x1 and invalidateAll sets 0x2, so checking both bits covers
        // either cause.
        long labelDirtyFlags = dirtyFlags & 0x3L;

        if (labelDirtyFlags != 0 && suggestion != null) {
            suggestionGetLabel = suggestion.getLabel();
        }
        if (labelDirtyFlags != 0) {
            // With no suggestion the label is null, and it is still passed to the adapter.
            TextViewBindingAdapter.setText(this.nameLabel, suggestionGetLabel);
        }
    }

    /* flag mapping
        flag 0 (0x1L): suggestion
        flag 1 (0x2L): null
    flag mapping end*/
}
