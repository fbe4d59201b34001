package app.countries

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.core.ActivityNavigator
import com.fendelio.s.eltelio.countries.AllCountriesActivity

/**
 * Touching the flag grid closes the search keyboard; the touch itself goes on to the grid.
 */
class CountriesTouchListener(private val activity: AllCountriesActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        ActivityNavigator.hideKeyboard(activity.binding.root)
        return false
    }
}
