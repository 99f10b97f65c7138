/*
 * Calls a two-argument action with a list index and a post. The index is boxed as an Integer and
 * passed first. Variant 0 and the default branch make the same call.
 */
package app.feed.ui;

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexedPostAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final Function2 action;
    /**
     * For example, index 3 reaches action as Integer.valueOf(3), with the post as the second
     * argument.
     */
    public final int index;
    public final PostUIModel post;

    public IndexedPostAction(Function2 action, int index, PostUIModel post, int variant) {
        this.variant = variant;
        this.action = action;
        this.index = index;
        this.post = post;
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
