/*
 * Singleton section whose equality is by type: any two Images objects are equal, with a constant
 * hashCode and the text "Images". Its own serializer comes from a separate delegate built with
 * ProviderFactory(9).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class Images extends CommunitySection {
    public static final Images INSTANCE = new Images();

    public static final Object serializerDelegate7 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(9));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate7).getValue();
    }

    @Override
    public final int hashCode() {
        return -1057631635;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches any Images object, not only INSTANCE, so the constant hash stays consistent.
        if (!(obj instanceof Images)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Images";
    }
}
