/*
 * Wraps a list of SlowMotionSegment entries and rejects at construction any list whose segments
 * are out of order or overlap; equals, hashCode and toString delegate to the list.
 */
package media.metadata;

import N1.E_2;

import Q1.c_2;

import java.util.ArrayList;

/**
 * Holds information describing a slow-motion clip.
 */
public final class SlowMotionData implements E_2 {

    public final ArrayList segments;

    public SlowMotionData(ArrayList segments) {
        // The list is kept as passed in, not copied, so later changes by the caller show through
        // here and are not checked again.
        this.segments = segments;
        // Segments must be ordered and must not overlap.
        boolean overlapping = false;
        if (!segments.isEmpty()) {
            // Each segment's start is compared only with the previous segment's end, so start 0
            // end 100 followed by start 100 end 200 passes, while start 0 end 100 followed by
            // start 50 end 150 sets overlapping. An empty or single-element list skips the loop
            // and passes.
            long previousEnd = ((SlowMotionSegment) segments.get(0)).endTimeMs;
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTimeMs < previousEnd) {
                    overlapping = true;
                    break;
                }
                previousEnd = ((SlowMotionSegment) segments.get(i)).endTimeMs;
            }
        }
        c_2.e(!overlapping);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && SlowMotionData.class == o.getClass()) {
            SlowMotionData slowMotionData = (SlowMotionData) o;
            return this.segments.equals(slowMotionData.segments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
