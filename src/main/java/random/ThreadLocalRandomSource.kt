/*
 * Gives BaseRandom its Random by reading randomHolder and casting the result on every access.
 */
package random

import app.collections2.ThreadLocalCache
import java.util.Random

public class ThreadLocalRandomSource : BaseRandom() {
    val randomHolder = ThreadLocalCache(2)

    override val random: Random
        get() = randomHolder.get() as Random
}
