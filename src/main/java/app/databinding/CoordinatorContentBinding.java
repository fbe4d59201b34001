/*
 * Holds the views of a layout made of a CoordinatorLayout, the FrameLayout that hosts content
 * inside it, and an included toolbar binding. It has no view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorContentBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final ToolbarBinding toolbar;

    public CoordinatorContentBinding(Object obj, View view, int i, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.contentFrame = frameLayout;
        this.coordinator = coordinatorLayout;
        this.toolbar = toolbarBinding;
    }
}
