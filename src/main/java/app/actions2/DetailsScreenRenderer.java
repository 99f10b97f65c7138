package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.soldenor.modules.chat.presentation.view.ui.AddMessageViewKt;
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsScreensKt;

/**
 * Stores the arguments for one of two composable calls so they can be run later with a Composer.
 * The constructor used sets variant: the first, which takes a String mediaUrl and a Function0,
 * leads to reportCommentsSection, and the second, which takes three Function1 callbacks, leads to
 * AddMessageView. The shared fields extra and callback hold different types in each variant, so
 * invoke casts them back according to variant.
 */
public final class DetailsScreenRenderer implements Function2 {
    public final int variant;
    public final o_2 state;
    public final String title;
    public final String subtitle;
    /**
     * Holds a String in variant 0 and a Function1 in variant 1, and invoke casts it to match the
     * variant.
     */
    public final Object extra;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    /**
     * Holds onAction in variant 0, which is passed after onClick, and onSelect in variant 1, which
     * is passed first of the three callbacks.
     */
    public final Function1 onSelect;
    /**
     * Holds a Function0 in variant 0 and a Function1 in variant 1, and the cast in each branch
     * relies on that pairing.
     */
    public final Function callback;

    public DetailsScreenRenderer(o_2 state, String title, String subtitle,
                                 String mediaUrl, boolean enabled, boolean visible,
                                 boolean loading, Function0 onClick,
                                 Function1 onAction, int i) {
        this.variant = 0;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = mediaUrl;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        // Here onClick goes into callback and onAction into onSelect, and case 0 reads them back
        // in that pairing.
        this.callback = onClick;
        this.onSelect = onAction;
    }

    public DetailsScreenRenderer(o_2 state, String title, String subtitle,
                                 boolean enabled, boolean visible, boolean loading,
                                 Function1 onSelect, Function1 onAction,
                                 Function1 onValueChange, int i) {
        this.variant = 1;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.onSelect = onSelect;
        // In variant 1, onAction goes into extra and onValueChange into callback, which
        // AddMessageView receives as its eighth and ninth arguments.
        this.extra = onAction;
        this.callback = onValueChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (variant) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                ReportDetailsScreensKt.reportCommentsSection(
                        state,
                        title,
                        subtitle,
                        (String) extra,
                        enabled,
                        visible,
                        loading,
                        (Function0) callback,
                        onSelect,
                        composer,
                        b_2.r(1572865)
                );
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                AddMessageViewKt.AddMessageView(
                        state,
                        title,
                        subtitle,
                        enabled,
                        visible,
                        loading,
                        onSelect,
                        (Function1) extra,
                        (Function1) callback,
                        composer,
                        b_2.r(12779527)
                );
                return Unit.INSTANCE;
        }
    }
}
