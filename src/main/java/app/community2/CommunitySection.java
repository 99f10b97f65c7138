/*
 * Abstract base for the section singletons; its serializer comes from one shared delegate, read
 * through the Companion.
 */
package app.community2;

import app.community.model2.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public abstract class CommunitySection {
    public static final CommunitySectionCompanion Companion = new CommunitySectionCompanion();

    // Lazily created serializer, read through the Companion
    public static final Object serializerDelegate = kotlin.a_2.b(LazyThreadSafetyMode.PUBLICATION,
            new ProviderFactory(8));
}
