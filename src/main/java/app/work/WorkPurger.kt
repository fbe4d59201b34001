package app.work

import androidx.lifecycle.Observer
import androidx.work.WorkManager
import timber.log.Timber
import androidx.work.Operation

object WorkPurger {

	@JvmStatic
	fun purgeAllWork(workManager: WorkManager) {
		val state = workManager.cancelAllWork().state

		// The observer unregisters itself on state SUCCESS (after calling workManager.pruneWork()) or
		// FAILURE; other states keep it registered.
		state.observeForever(object : Observer<Operation.State> {
			override fun onChanged(data: Operation.State) {
				Timber.tag("Locations").d("Purge jobs state: $data")
				when (data) {
					is Operation.State.SUCCESS -> {
						workManager.pruneWork()
						state.removeObserver(this)
					}
					is Operation.State.FAILURE -> state.removeObserver(this)
				}
			}
		})
	}
}
