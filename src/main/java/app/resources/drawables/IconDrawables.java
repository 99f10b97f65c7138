/*
 * Turns an index into a Compose DrawableResource descriptor on request, as a zero-argument
 * function object. The caller fixes the index once through the constructor. Each later invoke call
 * switches on it and returns a freshly allocated descriptor naming one drawable file. Most entries
 * here are vector .xml files, with two .png exceptions. The id string and the file path carry the
 * same base name, which is how the id ties to the file. No call order matters beyond constructing
 * before invoking, and instances hold nothing but their index.
 */
package app.resources.drawables;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Used only through its Function0 contract. The sole operation is invoke, whose Object result is
 * always a DrawableResource built from the branch that matches the stored index.
 */
public final class IconDrawables implements Function0 {
    /**
     * Chosen once by the creator and never reassigned. It acts as a lookup key, not as a count or
     * position in any shown collection, so renumbering cases changes what every existing holder of
     * an index receives.
     */
    public final int index;

    /**
     * Stores the selector as given. Negative or large values are accepted and resolve to the
     * default resource rather than failing.
     */
    public IconDrawables(int i) {
        this.index = i;
    }

    /**
     * No memoisation: every call constructs a new DrawableResource and a new single-element set,
     * so a caller that needs one shared instance has to keep the first result itself.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 28 are dense, so the JVM can dispatch through a table. Any gap or extra case
        // changes which names fall to the default, so edits should keep the numbering contiguous.
        switch (this.index) {
            // Each branch wraps exactly one ResourceItem with an empty qualifier set in a set. The
            // descriptor therefore has one unconditional file and no per-locale or per-density
            // alternatives.
            case 0:
                return new DrawableResource("drawable:ic_more_hor", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_more_hor.xml")));
            case 1:
                return new DrawableResource("drawable:ic_sign_out", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_sign_out.xml")));
            case 2:
                return new DrawableResource("drawable:ic_skills", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_skills.xml")));
            case 3:
                return new DrawableResource("drawable:ic_sleeping", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_sleeping.xml")));
            case 4:
                return new DrawableResource("drawable:ic_smart_nursery", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_smart_nursery.xml")));
            case 5:
                return new DrawableResource("drawable:ic_smart_star", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_smart_star.xml")));
            case 6:
                return new DrawableResource("drawable:ic_something_wrong", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_something_wrong.xml")));
            case 7:
                return new DrawableResource("drawable:ic_nursery", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_nursery.xml")));
            case 8:
                return new DrawableResource("drawable:ic_splash", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_splash.xml")));
            case 9:
                return new DrawableResource("drawable:ic_subjects", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_subjects.xml")));
            case 10:
                return new DrawableResource("drawable:ic_success_green", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_success_green.xml")));
            case 11:
                return new DrawableResource("drawable:ic_success_mark", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_success_mark.xml")));
            // One of the two .png entries in this class; case 28 is the other and every other
            // branch is .xml. The counterpart "ic_not_muted" lives in MiscDrawables at index 0, so
            // a paired on/off icon needs both classes.
            case 12:
                return new DrawableResource("drawable:ic_muted", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_muted.png")));
            case 13:
                return new DrawableResource("drawable:ic_terms", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_terms.xml")));
            case 14:
                return new DrawableResource("drawable:ic_thanks", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_thanks.xml")));
            case 15:
                return new DrawableResource("drawable:ic_ticket", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_ticket.xml")));
            case 16:
                return new DrawableResource("drawable:ic_ticket_with_background", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_ticket_with_background.xml")));
            case 17:
                return new DrawableResource("drawable:ic_time", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_time.xml")));
            // The onboarding drawables are spread across classes: this one at index 18 and the
            // next one as the default here, while ic_onboarding3 and ic_onboarding4 sit at 10 and
            // 21 in FlagDrawables. Locating a resource means searching all three classes.
            case 18:
                return new DrawableResource("drawable:ic_onboarding1", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_onboarding1.xml")));
            case 19:
                return new DrawableResource("drawable:ic_time_table", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_time_table.xml")));
            case 20:
                return new DrawableResource("drawable:ic_toilet", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_toilet.xml")));
            case 21:
                return new DrawableResource("drawable:ic_user", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_user.xml")));
            case 22:
                return new DrawableResource("drawable:ic_user_menu", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_user_menu.xml")));
            case 23:
                return new DrawableResource("drawable:ic_user_type", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_user_type.xml")));
            case 24:
                return new DrawableResource("drawable:ic_network", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_network.xml")));
            case 25:
                return new DrawableResource("drawable:ic_verified", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_verified.xml")));
            case 26:
                return new DrawableResource("drawable:ic_video_library", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_video_library.xml")));
            case 27:
                return new DrawableResource("drawable:ic_whatsapp", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_whatsapp.xml")));
            // Names a two-letter .png even though its neighbours are icons. The class does not
            // group resources by kind, so the file a class returns cannot be inferred from the
            // class name.
            case 28:
                return new DrawableResource("drawable:id", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/id.png")));
            // Serves index 29 and any value outside 0 to 28, so both -5 and 30 yield this .xml
            // drawable. The default thereby doubles as a real entry and as the fallback for bad
            // input.
            default:
                return new DrawableResource("drawable:ic_onboarding2", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ic_onboarding2.xml")));
        }
    }
}
