/*
 * Value object holding a capture frame rate and an SVC temporal layer count, compared, hashed and
 * printed by those two fields.
 */
package media.metadata;

import N1.E_2;

/**
 * smta metadata.
 */
public final class SmtaMetadata implements E_2 {

    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    /**
     * The constructor takes the layer count first and the rate second, the reverse of the field
     * order.
     */
    public SmtaMetadata(int svcTemporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && SmtaMetadata.class == o.getClass()) {
            SmtaMetadata smtaMetadata = (SmtaMetadata) o;
            if (this.captureFrameRate != smtaMetadata.captureFrameRate || this.svcTemporalLayerCount != smtaMetadata.svcTemporalLayerCount) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the float's hash to the seed 527, multiplies by 31, then adds the count; a rate of
        // 0.0f hashes to 0, so a count of 2 gives 527 times 31 plus 2, which is 16339.
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
