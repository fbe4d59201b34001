package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fendelio.s.eltelio.R

/** Moves between screens and the fragments in a screen's content area. */
object ActivityNavigator {

    /** Shows the fragment in the content area; back returns to the one before. */
    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Leaves the screen, running its shared-element return transition. */
    @JvmStatic
    fun goBack(activity: Activity) = activity.finishAfterTransition()

    @JvmStatic
    fun navigateBack(activity: Activity) = goBack(activity)

    @JvmStatic
    fun finish(activity: Activity) = activity.finish()

    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
