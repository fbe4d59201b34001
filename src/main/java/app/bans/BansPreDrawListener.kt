/*
 * When the ban list is about to draw, it resumes the activity's postponed enter transition. It
 * then unregisters itself, so this happens once.
 */
package app.bans

import android.view.ViewTreeObserver
import com.fendelio.eltelio.bans.BansFragment

class BansPreDrawListener(private val fragment: BansFragment): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.binding.banList.viewTreeObserver.removeOnPreDrawListener(this)
        fragment.activity?.supportStartPostponedEnterTransition()
        return true
    }
}
