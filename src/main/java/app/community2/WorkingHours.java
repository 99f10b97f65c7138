/*
 * Singleton section whose equality is by type: any two WorkingHours objects are equal, with a
 * constant hashCode and the text "WorkingHours". Its serializer comes from its own delegate built
 * with ProviderFactory(14).
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class WorkingHours extends CommunitySection {
    public static final WorkingHours INSTANCE = new WorkingHours();

    public static final Object serializerDelegate12 = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(14));

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) serializerDelegate12).getValue();
    }

    @Override
    public final int hashCode() {
        return 1111344787;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkingHours)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "WorkingHours";
    }
}
