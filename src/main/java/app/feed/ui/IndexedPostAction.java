package app.feed.ui;

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls the two-argument action with the boxed index and the post. Both variants do exactly the
 * same.
 */
public final class IndexedPostAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final Function2 action;
    public final int index;
    public final PostUIModel post;

    public IndexedPostAction(Function2 function2, int i, PostUIModel postUIModel, int i2) {
        this.variant = i2;
        this.action = function2;
        this.index = i;
        this.post = postUIModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke(Integer.valueOf(this.index), this.post);
                return Unit.INSTANCE;
            default:
                this.action.invoke(Integer.valueOf(this.index), this.post);
                return Unit.INSTANCE;
        }
    }
}
