/*
 * Declares the abstract binding for a main screen layout built around a drawer, a bottom
 * navigation bar and a toolbar. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and keeps the bottom navigation, drawer layout and toolbar as final
 * fields. A concrete subclass implements setViewModel for a PromoViewModelHolder, which may be
 * null, next to the nullable public viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import promo.PromoViewModelHolder;
import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MainBinding2 extends ViewDataBinding {

    public MainBinding2(Object bindingComponent,
                        View root,
                        int localFields,
                        BansBottomNavigationView bottomNavigation,
                        DrawerLayout drawerLayout,
                        BansNavigationView navigation,
                        AppBarLayout appBarLayout,
                        TextView actionbarButton,
                        Toolbar toolbar) {
        super(bindingComponent, root, localFields);
        // Each kept view is assigned from the constructor argument of the same name.
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    @Nullable
    public PromoViewModelHolder viewModel;

    public abstract void setViewModel(@Nullable PromoViewModelHolder viewModel);

    // views
    public final BansBottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
}
