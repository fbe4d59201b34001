/*
 * Supplies random values from the calling thread's ThreadLocalRandom, fetched again on every call
 * rather than stored. This means one instance never hands a generator from one thread to another.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.base.AbstractRandom

internal class ThreadLocalRandomSource : AbstractRandom() {
    /**
     * from is inclusive and until exclusive; ThreadLocalRandom throws if from is not less than
     * until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
