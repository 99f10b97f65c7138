/*
 * Declares four boundary lookups around an offset: the next and previous start, and the next and
 * previous end.
 */
package app.text.segments;

public interface SegmentBoundaries {
    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);
}
