package app.model2

/**
 * Stops the work a start token stands for, with a stop reason (3: timed out), as
 * scheduling.TokenTimeoutScheduler asks when a token's time is up.
 */
interface Launcher {
    fun stopWork(token: IdWrapper, reason: Int)
}
