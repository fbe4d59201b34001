package suggestion

import com.fendelio.s.eltelio.bans.service.BansUpdateService
import java.util.concurrent.Callable

/**
 * A job of a background handler as a Callable, chosen by kind: 1 runs the bans sync of a
 * BansUpdateService and gives whether it went through.
 */
class SuggestionAdapter(private val target: Any, private val kind: Int) : Callable<Boolean> {

    override fun call(): Boolean = when (kind) {
        1 -> (target as BansUpdateService).bansDataStore.syncUpdates()
        else -> throw IllegalArgumentException("No job of kind $kind")
    }
}
