/*
 * Represents one screen as a serializable singleton. It has a single shared instance, equality by
 * type, a fixed hash code and name, and a serializer built lazily on first request and reused
 * afterward.
 */
package app.navigation;

import app.serial.api.Serializable2;
import app.serial.api.Serializer;
import core.Lazy;
import kotlin.LazyThreadSafetyMode;
import report.details.serialization.LazyInitializer;

@Serializable2
public final class ChildImagesView extends ScreenView {
    public static final ChildImagesView INSTANCE = new ChildImagesView();
    public static final Object serializerLazy = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(18));

    @Override
    public boolean equals(Object obj) {
        // Every ChildImagesView equals every other one, which is consistent with the constant hash
        // code.
        return this == obj || (obj instanceof ChildImagesView);
    }

    @Override
    public int hashCode() {
        return -1339954867;
    }

    public final Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "ChildImagesView";
    }
}
