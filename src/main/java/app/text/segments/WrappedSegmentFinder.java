/*
 * Adapts a SinkContext to Android's SegmentFinder. Each of the four boundary queries is forwarded
 * with its offset and returned with its result unchanged, so the platform uses the wrapped
 * context's boundaries.
 */
package app.text.segments;

import android.text.SegmentFinder;
import sinks.SinkContext;

public final class WrappedSegmentFinder extends SegmentFinder {
    /**
     * The only state in this class, and every override reads it.
     */
    public final SinkContext breakIterator;

    public WrappedSegmentFinder(SinkContext sinkContext) {
        this.breakIterator = sinkContext;
    }

    @Override
    public final int nextEndBoundary(int offset) {
        return this.breakIterator.nextEndBoundary(offset);
    }

    @Override
    public final int nextStartBoundary(int offset) {
        return this.breakIterator.nextStartBoundary(offset);
    }

    @Override
    public final int previousEndBoundary(int offset) {
        return this.breakIterator.previousEndBoundary(offset);
    }

    @Override
    public final int previousStartBoundary(int offset) {
        return this.breakIterator.previousStartBoundary(offset);
    }
}
