/*
 * Stores every argument of a NurseryDetailsScaffold call and replays it when invoked, so the
 * scaffold can be re-run with the same inputs on a given composer. invoke casts its first argument
 * to the composer type, unboxes the second without using it, and forwards the stored values in
 * constructor order. The flags passed on are the stored changedFlags with bit 1 set, run through
 * X.b_2.r. canSubmit is the same zero-argument callback type ApplicationValidator implements;
 * header and content are the two composable slots the scaffold receives.
 */
package app.community2;

import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI;
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsKt;

public final class CommunityDetailsContent implements ib.e_2 {
    public final CommunityDetailsUI details;
    public final String communityName;
    public final boolean isLoading;
    public final boolean isJoined;
    public final ib.a_2 canSubmit;
    public final ib.c_2 onAction;
    public final int changedFlags;
    public final androidx.compose.runtime.internal.a_2 header;
    public final androidx.compose.runtime.internal.a_2 content;
    public final i0.o_2 state;

    public CommunityDetailsContent(i0.o_2 state,
                                   CommunityDetailsUI details,
                                   String communityName,
                                   boolean isLoading,
                                   boolean isJoined,
                                   ib.a_2 canSubmit,
                                   ib.c_2 onAction,
                                   androidx.compose.runtime.internal.a_2 header,
                                   androidx.compose.runtime.internal.a_2 content,
                                   int changedFlags
    ) {
        this.state = state;
        this.details = details;
        this.communityName = communityName;
        this.isLoading = isLoading;
        this.isJoined = isJoined;
        this.canSubmit = canSubmit;
        this.onAction = onAction;
        this.header = header;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * A second argument that is not an Integer makes the cast throw ClassCastException even though
     * its value is ignored.
     */
    @Override
    public Object invoke(Object composer, Object unusedChanged) {
        X.h_2 composer0 = (X.h_2) composer;
        ((Integer) unusedChanged).intValue();
        // Example: changedFlags 6 becomes 7 before X.b_2.r; a value already odd is unchanged by
        // the OR.
        int composerFlags = X.b_2.r(this.changedFlags | 1);
        androidx.compose.runtime.internal.a_2 compose1 = this.header;
        androidx.compose.runtime.internal.a_2 compose2 = this.content;
        NurseryDetailsKt.NurseryDetailsScaffold(
                this.state,
                this.details,
                this.communityName,
                this.isLoading,
                this.isJoined,
                this.canSubmit,
                this.onAction,
                compose1,
                compose2,
                composer0,
                composerFlags
        );
        return Ta.q_2.a;
    }
}
