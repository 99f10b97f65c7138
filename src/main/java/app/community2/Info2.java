/*
 * Singleton section whose equality is by type, with a constant hashCode and a serializer from its
 * own delegate built with ProviderFactory(10).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class Info2 extends CommunitySection {
    public static final Info2 INSTANCE = new Info2();

    public static final Object serializerDelegate8 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(10));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate8).getValue();
    }

    @Override
    public final int hashCode() {
        return 249179619;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Info2)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The text is "Info", not the class name, so toString cannot serve to find the class.
        return "Info";
    }
}
