/*
 * Turns one of two composable calls into a two-argument function. The variant fixed at
 * construction decides whether invoke draws titledComment or InfoRow, and both get the same stored
 * state, title and subtitle. invoke expects a Composer first and a Number second, and it unboxes
 * the number without using its value.
 */
package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.community2.ApplicationScreenKt;
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsScreensKt;

public final class ActionScreenRenderer implements Function2 {
    public final int variant;
    public final o_2 state;
    public final String title;
    public final String subtitle;
    /**
     * These bits go to the callee after bit 0 is set and the result passes through b_2.r, so 4
     * becomes 5 and 5 stays 5.
     */
    public final int changedFlags;

    public ActionScreenRenderer(o_2 state, String title, String subtitle,
                                int changedFlags, int i) {
        // The last constructor argument sets variant: 0 picks titledComment, and any other value
        // picks InfoRow.
        this.variant = i;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                ReportDetailsScreensKt.titledComment(
                        state,
                        title,
                        subtitle,
                        composer,
                        b_2.r(changedFlags | 1)
                );
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                o_2 state = this.state;
                String title = this.title;
                String infoValue = this.subtitle;
                ApplicationScreenKt.InfoRow(
                        state,
                        title,
                        infoValue,
                        composer,
                        b_2.r(changedFlags | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
