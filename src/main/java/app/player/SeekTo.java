/*
 * Playback command that carries a seek position as a float and compares by that value.
 */
package app.player;

public final class SeekTo extends PlaybackCommand {
    public final float position;

    public SeekTo(float position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SeekTo)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode below.
        return Float.compare(this.position, ((SeekTo) obj).position) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return "SeekTo(position=" + this.position + ")";
    }
}
