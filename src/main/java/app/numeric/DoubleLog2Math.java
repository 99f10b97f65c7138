package app.numeric;

import java.math.RoundingMode;

/**
 * Static base-2 helpers for doubles.
 */
public abstract class DoubleLog2Math {

  public static final int ZERO = 0;

  private static final double LOG_2 = Math.log(2.0);

  public static boolean isMathematicalInteger(double x) {
    // Zero is accepted before the exponent test is reached.
    return o4.b_2.M(x)
        && (x == 0.0 || 52 - Long.numberOfTrailingZeros(o4.b_2.K(x)) <= Math.getExponent(x));
  }

  public static boolean isPowerOfTwo(double x) {
    // Only positive values qualify, so zero and negatives always return false.
    return x > 0.0
        && o4.b_2.M(x)
        && (o4.b_2.K(x) & (o4.b_2.K(x) - 1)) == ZERO;
  }

  /** Base-2 logarithm of {@code x}, rounded up. */
  public static int log2(double x) {
    RoundingMode mode = RoundingMode.CEILING;
    // !(x > 0.0) also rejects NaN, because every comparison with NaN is false.
    if (!(x > 0.0) || !o4.b_2.M(x)) {
      throw new IllegalArgumentException("x must be positive and finite");
    }
    int exponent = Math.getExponent(x);
    // getExponent returns -1023 for subnormals. Scaling by 2^52 always makes the value normal, so
    // one recursion is enough.
    if (exponent < -1022) {
      // Subnormal value: scale it up by 2^52 first.
      return log2(x * 4.503599627370496E15) - 52;
    }
    /*
     * 2^exponent <= x < 2^(exponent + 1). For the HALF modes the significand, scaled into [1, 2),
     * is squared and compared with 2 to tell on which side of 2^(exponent + 0.5) x lies.
     */
    switch (mode) {
      case UNNECESSARY:
        if (!isPowerOfTwo(x)) {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        // fall through
      case FLOOR:
        return exponent;

      case CEILING:
        // x = 8: exponent 3, a power of two, result 3. x = 5: exponent 2, result 3.
        return isPowerOfTwo(x) ? exponent : exponent + 1;

      case DOWN:
        return (exponent < ZERO && !isPowerOfTwo(x)) ? exponent + 1 : exponent;

      case UP:
        return (exponent >= ZERO && !isPowerOfTwo(x)) ? exponent + 1 : exponent;

      case HALF_EVEN:
      case HALF_UP:
      case HALF_DOWN:
        /*
         * Since sqrt(2) is irrational and log2(sqrt(2)) == .5,
         * there are no values of x s.t. log2(x) == exponent + .5. Thus, we needn't worry about
         * rounding up exactly equal x (which is impossible) vs rounding down x slightly less than
         * sqrt(2) (which is possible).
         */
        double normalized = Double.longBitsToDouble(
            (Double.doubleToRawLongBits(x) & 0xfffffffffffffL) | 0x3ff0000000000000L);
        double xSquared = normalized * normalized;
        return (xSquared > 2.0) ? exponent + 1 : exponent;

      default:
        throw new AssertionError();
    }
  }
}
