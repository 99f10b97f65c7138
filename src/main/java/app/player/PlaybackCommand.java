/*
 * Abstract base for playback commands such as SeekTo, sharing one serializerLazy built in
 * PUBLICATION mode and read through SerializerCompanion.
 */
package app.player;

import kotlin.LazyThreadSafetyMode;
import report.details.serialization.LazyInitializer;

@Qb.i_2
public abstract class PlaybackCommand {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public static final Object serializerLazy = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(25));
}
