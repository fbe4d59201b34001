/*
 * Runs launcher.stopWork for a token 90 minutes after schedule; pendingTasks, guarded by lock,
 * maps each token to its latest task so cancel can withdraw it from the RunnableScheduler.
 */
package scheduling

import app.model2.IdWrapper
import app.model2.Launcher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class TokenTimeoutScheduler(
    val scheduler: RunnableScheduler,
    val launcher: Launcher
) {
    /**
     * 90 minutes is 5,400,000 ms.
     */
    val delayMillis = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val pendingTasks = mutableMapOf<IdWrapper, Runnable>()

    fun cancel(token: IdWrapper) {
        synchronized(lock) {
            pendingTasks.remove(token)
        }?.also {
            scheduler.cancel(it)
        }
    }

    fun schedule(token: IdWrapper) {
        // Timeout task for this token; a task already stored for it is replaced, not cancelled
        val task = Runnable { launcher.stopWork(token, 3) }
        synchronized(lock) {
            pendingTasks.put(token, task)
        }
        scheduler.scheduleWithDelay(delayMillis, task)
    }

}
