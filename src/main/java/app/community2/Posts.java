/*
 * Singleton section whose equality is by type: any two Posts objects are equal, with a constant
 * hashCode and the text "Posts". Its serializer comes from its own delegate built with
 * ProviderFactory(12).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class Posts extends CommunitySection {
    public static final Posts INSTANCE = new Posts();

    public static final Object serializerDelegate10 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(12));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate10).getValue();
    }

    @Override
    public final int hashCode() {
        return -858859202;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Posts)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Posts";
    }
}
