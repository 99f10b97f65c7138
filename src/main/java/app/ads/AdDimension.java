/*
 * Immutable width-and-height pair with value equality, built through a constructor that first
 * checks a presence mask for both fields.
 */
package app.ads;

import Qb.i_2;

import Ub.a0_2;

@i_2
public final class AdDimension {
    public static final AdDimensionCompanion Companion = new AdDimensionCompanion();
    public final int height;
    public final int width;

    public AdDimension(int mask, int width, int height) {
        // Bits 0 and 1 of mask must both be set: mask 3 or 7 passes, while mask 1 gives 1 & 3 = 1
        // and takes the a0_2.k path, where throw null keeps the constructor from returning.
        if (3 != (mask & 3)) {
            a0_2.k(mask, 3, DimensionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdDimension)) {
            return false;
        }
        AdDimension adDimension = (AdDimension) obj;
        return this.width == adDimension.width && this.height == adDimension.height;
    }

    @Override
    public final int hashCode() {
        // Works out to 31 * width + height; width 320 and height 50 give 9970.
        return Integer.hashCode(this.height) + ((Integer.hashCode(this.width) + 0) * 31);
    }

    @Override
    public final String toString() {
        return "AdDimension(width=" + this.width + ", height=" + this.height + ")";
    }
}
