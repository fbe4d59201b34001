/*
 * Abstract binding for a coordinator layout holding a frame container and an included toolbar,
 * exposing all three to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCoordinatorBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * ToolbarCoordinatorBindingImpl registers this as a contained binding and runs its bindings
     * within its own passes.
     */
    @Nullable
    public final ToolbarBinding toolbarBinding;

    public ToolbarCoordinatorBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, CoordinatorLayout coordinatorLayout, ToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarBinding = toolbar;
    }
}
