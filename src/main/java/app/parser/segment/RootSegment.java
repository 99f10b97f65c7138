/*
 * Segment marker with no state, so any two RootSegment instances are equal.
 */
package app.parser.segment;

/** The root segment; all instances are equal. */
public final class RootSegment implements Segment {
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RootSegment)) return false;
        return true;
    }

    /**
     * A fixed constant keeps hashCode consistent with equals across instances.
     */
    @Override
    public int hashCode() { return -1466499394; }

    @Override
    public String toString() { return "_root_"; }
}
