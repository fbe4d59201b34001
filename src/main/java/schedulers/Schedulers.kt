package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The app's Rx schedulers: the main thread for results, Rx's own pools for work. */
object Schedulers {

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun mainThread(): Scheduler = main()

    @JvmStatic
    val computation: Scheduler
        get() = io.reactivex.schedulers.Schedulers.computation()

    /** For disk and network work. */
    @JvmStatic
    val background: Scheduler
        get() = io.reactivex.schedulers.Schedulers.io()
}
