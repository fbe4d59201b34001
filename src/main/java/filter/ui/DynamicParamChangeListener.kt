package filter.ui

import android.view.View
import com.fendelio.s.eltelio.bans.filter.FilterActivity
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType

/**
 * Hands a changed chip list to the filter: kind 0 the Euro class (one choice), kind 1 the engine
 * types.
 */
class DynamicParamChangeListener(private val activity: FilterActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            activity.listOfEmissionClass.find { it.isSelected }
                ?.let { activity.filterViewModel.setEmissionClass(EmissionClass.valueOf(it.code)) }
        } else {
            activity.filterViewModel.setEngineTypes(
                activity.listOfEngineType.filter { it.isSelected }.map { EngineType.valueOf(it.code) }
            )
        }
    }
}
