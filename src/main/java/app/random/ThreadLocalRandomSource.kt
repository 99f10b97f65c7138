/*
 * Backs BaseRandom with ThreadLocalRandom, fetched on every call so each calling thread uses its
 * own generator.
 */
package app.random

import random.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : BaseRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

    /**
     * Returns a value from 0 inclusive up to until exclusive, so until must be positive.
     */
    override fun nextLongInRange(until: Long): Long = ThreadLocalRandom.current().nextLong(0L, until)
}
