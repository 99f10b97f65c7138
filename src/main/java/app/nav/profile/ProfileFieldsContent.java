/*
 * Records the arguments of either a ProfileField call or an InfoItem call, so the call can be
 * replayed as Compose content. Each constructor fixes the kind and stores its arguments into
 * shared, loosely typed slots. invoke then casts those slots back to the types its kind expects.
 * The constructors and the two calls in invoke must stay in step, or a cast fails at runtime.
 */
package app.nav.profile;

import androidx.compose.runtime.Composer;
import app.components.InfoItemKt;
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that re-invokes a field after recomposition:
 * kind 0 renders a profile field, kind 1 renders an info item.
 * The slots hold different types depending on the kind.
 */
public final class ProfileFieldsContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final String title;
    /**
     * Holds a String for kind 1 but a Function0 for kind 0, where it carries the last function
     * argument of ProfileField.
     */
    public final Object subtitle;
    public final Object icon;
    public final Object trailing;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Holds a composable lambda for kind 1 and a Function1 for kind 0.
     */
    public final kotlin.Function background;
    public final Function0 onLongClick;
    public final int changed;
    public final int defaultFlags;

    /**
     * Produces kind 1 for InfoItem; each parameter lands in the slot of the same name.
     */
    public ProfileFieldsContent(String title, String subtitle, String icon, p0.p_2 trailing, boolean enabled,
            Function0 onClick, androidx.compose.runtime.internal.a_2 background, Function0 onLongClick,
            int changed, int defaultFlags) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.trailing = trailing;
        this.enabled = enabled;
        this.onClick = onClick;
        this.background = background;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Produces kind 0 for ProfileField. The argument order differs from the slot names; for
     * example, the fourth argument goes into icon and the eighth into subtitle. invoke reads them
     * back in this same order.
     */
    public ProfileFieldsContent(String title, boolean enabled, Function0 onClick, Function1 icon,
            Function0 onLongClick, Function1 trailing, Function1 background, Function0 subtitle,
            int changed, int defaultFlags) {
        this.kind = 0;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.icon = icon;
        this.onLongClick = onLongClick;
        this.trailing = trailing;
        this.background = background;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer flags) {
        switch (kind) {
            case 0:
                // Each slot is cast back to the type that the kind 0 constructor stored. The flags
                // argument of invoke is not read.
                ChildProfileComposablesKt.ProfileField(
                        this.title,
                        this.enabled,
                        this.onClick,
                        (Function1) this.icon,
                        this.onLongClick,
                        (Function1) this.trailing,
                        (Function1) this.background,
                        (Function0) this.subtitle,
                        composer,
                        X.b_2.r(this.changed | 1),
                        this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // The stored changed value gets bit 0 set before it goes through X.b_2.r; for
                // example, 8 becomes 9. defaultFlags pass through exactly as stored.
                InfoItemKt.InfoItem(
                        title,
                        (String) subtitle,
                        (String) icon,
                        (p0.p_2) trailing,
                        enabled,
                        onClick,
                        (androidx.compose.runtime.internal.a_2) background,
                        onLongClick,
                        composer,
                        X.b_2.r(changed | 1),
                        defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
