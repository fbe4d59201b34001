package app.work

import androidx.lifecycle.q_2
import androidx.work.WorkManager
import timber.log.Timber
import r2.j_2
import app.model2.o_2

object WorkPurger {

	@JvmStatic
	fun purgeAllWork(workManager: WorkManager) {
		val state = (workManager.a() as o_2).c

		// The observer unregisters itself on state c_2 (after calling workManager.f()) or a_2;
		// other states keep it registered.
		state.f(object : q_2<j_2.b_2> {
			override fun d(data: j_2.b_2?) {
				Timber.tag("Locations").d("Purge jobs state: $data")
				when (data) {
					is j_2.b_2.c_2 -> {
						workManager.f()
						state.i(this)
					}
					is j_2.b_2.a_2 -> state.i(this)
				}
			}
		})
	}
}
