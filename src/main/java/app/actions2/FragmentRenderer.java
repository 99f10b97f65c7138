/*
 * Stores the inputs of either a comment editor or the teacher home screen and replays them when
 * called with a Composer. Variant 0 comes from the o_2 and String constructor and calls
 * commentEditor. Variant 1 comes from the view-model constructor and calls TeacherHomeScreen. Four
 * generic fields hold different things in each variant, and invoke casts target and value back to
 * the types that variant stored.
 */
package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel;
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsScreensKt;
import com.soldenor.modules.home.teacher.presentation.view.TeacherHomeComposables;

public final class FragmentRenderer implements Function2 {
    public final int variant;
    /**
     * Holds the o_2 state in variant 0 and an AppInfoViewModel in variant 1, and a mismatched cast
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Holds the comment text in variant 0 and a PostsViewModel in variant 1, which is passed as
     * the callee's third argument.
     */
    public final Object value;
    /**
     * Holds the enabled flag in variant 0, while variant 1 stores visible here.
     */
    public final boolean enabled;
    /**
     * Holds loading in variant 0 and compact in variant 1.
     */
    public final boolean flag;
    public final Function1 onClick;
    public final Function0 onSubmit;
    /**
     * Both branches set bit 0 of this value before it passes through b_2.r.
     */
    public final int changedFlags;

    public FragmentRenderer(o_2 state, String commentText, boolean enabled,
                            boolean loading, Function1 onTextChange, Function0 onSend,
                            int changedFlags) {
        this.variant = 0;
        this.target = state;
        this.value = commentText;
        this.enabled = enabled;
        this.flag = loading;
        this.onClick = onTextChange;
        this.onSubmit = onSend;
        this.changedFlags = changedFlags;
    }

    public FragmentRenderer(AppInfoViewModel viewModel, boolean visible,
                            PostsViewModel showTooltip, boolean compact,
                            Function1 onNavigate, Function0 onLogout,
                            int changedFlags) {
        this.variant = 1;
        this.target = viewModel;
        // visible goes into enabled and showTooltip into value, and the default branch reads them
        // back under those same pairings.
        this.enabled = visible;
        this.value = showTooltip;
        this.flag = compact;
        this.onClick = onNavigate;
        this.onSubmit = onLogout;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (variant) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 turns a stored 0 into 1 and a stored 6 into 7, and the result then
                // passes through b_2.r.
                int i = changedFlags | 1;
                Function1 onClick = this.onClick;
                Function0 onSubmit = this.onSubmit;
                ReportDetailsScreensKt.commentEditor(
                        (o_2) target,
                        (String) value,
                        enabled,
                        flag,
                        onClick,
                        onSubmit,
                        composer,
                        b_2.r(i)
                );
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Same derivation as variant 0: a stored 2 becomes 3 before b_2.r.
                int changed = changedFlags | 1;
                AppInfoViewModel appInfoViewModel = (AppInfoViewModel) target;
                boolean visible = enabled;
                PostsViewModel postsViewModel = (PostsViewModel) value;
                boolean compact = flag;
                Function1 onNavigate = this.onClick;
                Function0 onLogout = this.onSubmit;
                TeacherHomeComposables.TeacherHomeScreen(
                        appInfoViewModel,
                        visible,
                        postsViewModel,
                        compact,
                        onNavigate,
                        onLogout,
                        composer,
                        b_2.r(changed)
                );
                return Unit.INSTANCE;
        }
    }
}
