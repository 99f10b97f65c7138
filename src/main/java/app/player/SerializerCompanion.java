/*
 * Hands out PlaybackCommand's serializer by reading the value held in serializerLazy.
 */
package app.player;

public final class SerializerCompanion {
    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) PlaybackCommand.serializerLazy).getValue();
    }
}
