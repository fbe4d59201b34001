/*
 * Binds the main drawer layout. It finds the drawer root and six views by id (coordinator, app
 * bar, toolbar, content frame, bottom navigation and navigation view) and passes them to the
 * superclass. There are no variables and no observed fields, so the only dirty bit is the
 * full-rebind flag, and a binding pass has nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

public class MainDrawerBinding extends MainBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.fendelio.s.eltelio.R.id.coordinator, 1);
        viewIds.put(com.fendelio.s.eltelio.R.id.app_bar_layout, 2);
        viewIds.put(com.fendelio.s.eltelio.R.id.toolbar, 3);
        viewIds.put(com.fendelio.s.eltelio.R.id.content, 4);
        viewIds.put(com.fendelio.s.eltelio.R.id.bottom_navigation, 5);
        viewIds.put(com.fendelio.s.eltelio.R.id.navigation_view, 6);
    }

    public MainDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root drawer, and indices 1 to 6 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (BansBottomNavigationView) bindings[5]
            , (FrameLayout) bindings[4]
            , (CoordinatorLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (BansNavigationView) bindings[6]
            , (Toolbar) bindings[3]
            );
        // drawer is slot 0, the root itself.
        this.drawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so hasPendingBindings reports true until the first
            // executeBindings pass clears the bit.
            mDirtyFlags = 0x1L;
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
        // Nothing is registered for callbacks, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because every view here is fixed by the layout.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: full rebind
    */
}
