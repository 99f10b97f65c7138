/*
 * Returns the single ModelSerializer.INSTANCE, typed as Qb.c_2, on every call.
 */
package app.ads;

public final class AdDimensionSerializerHolder {
    public final Qb.c_2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
