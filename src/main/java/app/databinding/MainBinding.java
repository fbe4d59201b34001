/*
 * Abstract holder for the main screen's views: a drawer around a coordinator, with toolbar,
 * content frame, bottom navigation and side navigation view. The constructor stores six of those
 * views as public finals for callers to reach directly. A layout-specific subclass does the actual
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MainBinding extends ViewDataBinding {
    public final BansBottomNavigationView bottomNavigation;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final DrawerLayout drawer;
    public final BansNavigationView navigationView;
    public final Toolbar toolbar;

    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , BansBottomNavigationView bottomNavigation
        , FrameLayout contentFrame
        , CoordinatorLayout coordinator
        , DrawerLayout drawer
        , BansNavigationView navigationView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.drawer = drawer;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

}
