package random

import java.util.Random

public abstract class BaseRandom : CartErrorHandler(0) {
    /**
     * Every override below delegates to this source, so it inherits that source's thread safety.
     */
    public abstract val random: Random

    // Upper bitCount bits of a random int; 0 when bitCount is 0
    final override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (random.nextInt() ushr (32 - bitCount))

    final override fun nextBytes2(array: ByteArray) {
        random.nextBytes(array)
    }

    final override fun nextInt2(): Int = random.nextInt()

    final override fun nextLong2(): Long = random.nextLong()
}
