/*
 * Singleton section whose equality is by type: any two Packages objects are equal, with a constant
 * hashCode and the text "Packages". Its serializer comes from its own delegate built with
 * ProviderFactory(11).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class Packages extends CommunitySection {
    public static final Packages INSTANCE = new Packages();

    public static final Object serializerDelegate9 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(11));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate9).getValue();
    }

    @Override
    public final int hashCode() {
        return -1161266270;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Packages)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Packages";
    }
}
