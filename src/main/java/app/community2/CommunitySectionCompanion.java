/*
 * Returns the shared base serializer by reading the value held in CommunitySection's delegate.
 */
package app.community2;

public final class CommunitySectionCompanion {
    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) CommunitySection.serializerDelegate).getValue();
    }
}
