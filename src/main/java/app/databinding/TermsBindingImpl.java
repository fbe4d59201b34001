/*
 * Binds the terms screen, which includes a toolbar layout as a nested binding and a submit button
 * whose click asks the TermsViewModel to accept the terms. The constructor maps the views and
 * links the toolbar, and invalidateAll schedules the first pass. executeBindings attaches the
 * listener on that pass and then runs the toolbar's pending bindings.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel;

public class TermsBindingImpl extends TermsBinding implements ClickHandler.ClickCallback {

    /**
     * Describes one included layout, simple_toolbar, placed in slot 2 of the 5-slot bindings array
     * under the root in slot 0. Slots 3 and 4 hold the logo and the message, which have no bound
     * expressions.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray viewIds;

    /**
     * Bits: 1 toolbar changed, 2 view model set, 4 initial pass. The -1 is replaced by 4 when invalidateAll()
     * runs at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener backClickListener;

    static {
        String[] layoutNames = new String[] {"simple_toolbar"};
        int[] indexes = new int[] {2};
        int[] layoutIds = new int[] {R.layout.simple_toolbar};
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bans_logo, 3);
        viewIds.put(R.id.terms_message, 4);
    }

    public TermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private TermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange treats as the toolbar binding.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ToolbarBinding) bindings[2], (Button) bindings[1], (TextView) bindings[4]);
        ViewDataBinding toolbar = this.simpleToolbar;
        if (toolbar != null) {
            // Links the included toolbar binding to this one as its container.
            setContainedBinding(toolbar);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.backClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onFieldRootChange((ToolbarBinding) object, fieldId);
        }
    }

    private boolean onFieldRootChange(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(TermsViewModel viewModel) {
        // No updateRegistration is made here, so later property changes on the model are not
        // observed. Bit 2 is set, but executeBindings reads only bit 4, so the pass this requests
        // just reruns the toolbar. onClick reads the field at click time, so a new model takes
        // effect without a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The source ID is ignored because only one listener uses this callback, and a null model
        // makes the tap a no-op.
        TermsViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.sendAcceptTerms();
        }

    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 4 marks the initial binding, when the click listener is attached
        if ((flags & 4L) != 0L) {
            this.submitButton.setOnClickListener(this.backClickListener);
        }

        // Runs on every pass whatever the flags, so pending toolbar changes are applied alongside
        // this binding's own.
        executeBindingsOn(this.simpleToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The toolbar is checked after the lock is released; pending bits here or pending work in
        // the toolbar each make this return true.
        if (this.simpleToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        // Invalidating the toolbar as well makes the first pass rebind the included layout too.
        this.simpleToolbar.invalidateAll();
        this.requestRebind();
    }
}
