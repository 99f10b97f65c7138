/*
 * Calls callback with a value taken from a post, chosen by variant. Variant 0 passes the nursery
 * id and skips the call when that id is null. Variant 1 and any value above 3 pass the post's id.
 * Variants 2 and 3 pass the whole post.
 */
package app.feed.ui;

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PostIdCallback implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final Function1 callback;
    public final PostUIModel post;

    /**
     * Always builds variant 0, the nursery id case.
     */
    public PostIdCallback(PostUIModel post, Function1 callback) {
        this.variant = 0;
        this.post = post;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String nurseryId = this.post.getNurseryId();
                // A post without a nursery id produces no callback at all, rather than a call with
                // null.
                if (nurseryId != null) {
                    this.callback.invoke(nurseryId);
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.post.getId());
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.post);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.post);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.post.getId());
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the callback before the post, the reverse of the two-argument constructor, and lets
     * the caller choose the variant.
     */
    public PostIdCallback(Function1 callback, PostUIModel post, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.post = post;
    }
}
