/*
 * Singleton section whose equality is by type: any two Reviews objects are equal, with a constant
 * hashCode and the text "Reviews". Its serializer comes from its own delegate built with
 * ProviderFactory(13).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class Reviews extends CommunitySection {
    public static final Reviews INSTANCE = new Reviews();

    public static final Object serializerDelegate11 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(13));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate11).getValue();
    }

    @Override
    public final int hashCode() {
        return 761176774;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reviews)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Reviews";
    }
}
