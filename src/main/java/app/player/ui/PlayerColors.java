/*
 * Immutable holder of seven color longs for the player UI, with field-by-field equality and
 * hashing.
 */
package app.player.ui;

import app.core.text.Utils;

public final class PlayerColors {
    public final long activeTrack;
    public final long background;
    public final long disabledTrack;
    public final long inactiveTrack;
    public final long thumb;
    public final long track;
    public final long secondary;

    /**
     * Arguments bind by position: j goes to track, j2 to thumb, j3 to activeTrack, j4 to
     * inactiveTrack, j5 to background, j6 to disabledTrack and j7 to secondary.
     */
    public PlayerColors(long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.track = j;
        this.thumb = j2;
        this.activeTrack = j3;
        this.inactiveTrack = j4;
        this.background = j5;
        this.disabledTrack = j6;
        this.secondary = j7;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires the exact class. Each field pair is then tested with p0.p_2.c in
        // declaration order, and false is returned at the first pair that does not match.
        if (obj == null || PlayerColors.class != obj.getClass()) {
            return false;
        }
        PlayerColors it = (PlayerColors) obj;
        if (!p0.p_2.c(this.track, it.track)) {
            return false;
        }
        if (!p0.p_2.c(this.thumb, it.thumb)) {
            return false;
        }
        if (!p0.p_2.c(this.activeTrack, it.activeTrack)) {
            return false;
        }
        if (!p0.p_2.c(this.inactiveTrack, it.inactiveTrack)) {
            return false;
        }
        if (!p0.p_2.c(this.background, it.background)) {
            return false;
        }
        if (!p0.p_2.c(this.disabledTrack, it.disabledTrack)) {
            return false;
        }
        if (!p0.p_2.c(this.secondary, it.secondary)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // track seeds the hash, multiplied by 31. Each following field up to disabledTrack is
        // folded in by Utils.hashLong with 31, and the Long.hashCode of secondary is added last.
        return Long.hashCode(this.secondary) + Utils.hashLong(this.disabledTrack, Utils.hashLong(this.background, Utils.hashLong(this.inactiveTrack, Utils.hashLong(this.activeTrack, Utils.hashLong(this.thumb, Long.hashCode(this.track) * 31, 31), 31), 31), 31), 31);
    }
}
