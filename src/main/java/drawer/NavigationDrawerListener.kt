package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.app.eltelio.common.activity.NavigationViewDelegate

/**
 * The header binding does not observe the user manager, so each time the drawer opens its
 * header is bound again and shows the current login state.
 */
class NavigationDrawerListener(
    private val delegate: NavigationViewDelegate
) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
        delegate.navigationView?.let { view ->
            view.binding.setUserManager(view.userManager)
            view.binding.executePendingBindings()
        }
    }
}
