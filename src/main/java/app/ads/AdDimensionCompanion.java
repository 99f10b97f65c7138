/*
 * Returns DimensionSerializer.INSTANCE, whose descriptor AdDimension's constructor also uses when
 * the mask is bad.
 */
package app.ads;

public final class AdDimensionCompanion {
    public final Qb.c_2 serializer() {
        return DimensionSerializer.INSTANCE;
    }
}
