/*
 * Holds shared state marker objects, each built as a Logger2 with a name and the value 1.
 */
package coroutines.state

import logging.Logger2

object CoroutineState {
    @JvmField val NULL_STATE = Logger2("NULL", 1)
    @JvmField val UNINITIALIZED_STATE = Logger2("UNINITIALIZED", 1)

    init {
        Logger2("DONE", 1)
    }
}
