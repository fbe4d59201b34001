/*
 * Binds the ban header layout, whose only bound part is an included header layout with its own
 * binding. The static tables tell mapBindings where each view goes in a four-slot array. The
 * private constructor casts those slots, records the included binding as contained, tags the root
 * and schedules a first bind. Invalidation, pending checks and execution each forward to the
 * included binding, so the pair rebinds as one unit.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.fendelio.s.eltelio.R;

public class BanHeaderBinding extends app.databinding.BanHeaderBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 2 and 3; the root sits in slot 0 and the include in slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (root) includes view_ban_header, which mapBindings binds into slot 1 as a
        // BansHeaderBinding3. There are four slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"view_ban_header"}
            , new int[] {1}
            , new int[] {R.layout.view_ban_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.ban_header_line_upper_half, 3);
    }

    public BanHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BanHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; slot 0 in onFieldChange refers to the included header
        // binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (BansHeaderBinding3) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // register this binding as the container of the included header binding
        ViewDataBinding binding = this.headerInclude;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is set only when the included binding
                // reports a whole-object change.
                mDirtyFlags = 0x2L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderInclude((BansHeaderBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderInclude(BansHeaderBinding3 HeaderInclude, int fieldId) {
        // Only a whole-object change of the included binding counts; any specific field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views of its own are bound, so clearing the flags is all the local work; whatever
            // was dirty, the included header is then brought up to date.
            mDirtyFlags = 0;
        }
        // run the included header's bindings
        executeBindingsOn(headerInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
