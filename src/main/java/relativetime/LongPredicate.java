/*
 * A single-method test on a long value, which TimeOffsetRange and TimeWindowRange implement to
 * check minute offsets.
 */
package relativetime;

public interface LongPredicate {
    boolean test(long time);
}
