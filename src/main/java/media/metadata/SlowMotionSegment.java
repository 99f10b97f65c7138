/*
 * Immutable description of one millisecond time range with an integer speed divisor. The
 * constructor requires the start to be strictly before the end, and equals, hashCode and toString
 * cover all three fields.
 */
package media.metadata;

import Q1.B_2;

import Q1.c_2;

import java.util.Locale;
import java.util.Objects;

/**
 * Describes a slow-motion segment.
 */
public final class SlowMotionSegment {

    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public SlowMotionSegment(long startTimeMs, long endTimeMs, int speedDivisor) {
        // Passes start < end to c_2.e, so equal times such as 500 and 500 give false, as does an
        // end before the start; speedDivisor is stored without any check.
        c_2.e(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (SlowMotionSegment.class == o.getClass()) {
                SlowMotionSegment slowMotionSegment = (SlowMotionSegment) o;
                if (this.startTimeMs == slowMotionSegment.startTimeMs && this.endTimeMs == slowMotionSegment.endTimeMs && this.speedDivisor == slowMotionSegment.speedDivisor) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three values and combines them, so segments that are equal by
        // equals also hash equally.
        return Objects.hash(Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor));
    }

    @Override
    public final String toString() {
        int level = B_2.a_3;
        Locale locale = Locale.US;
        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }
}
