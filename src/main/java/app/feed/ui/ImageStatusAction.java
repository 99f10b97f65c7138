/*
 * Handles a remove request for one media item in the post being edited. Nothing happens while
 * loadingState holds true. An item that came from the API is not deleted at once. Instead a
 * PostSubmitAction of variant 0 is stored in pendingAction, and when run it calls deletePostMedia
 * with the post id and media id. A Gallery item is removed straight from the view model by its
 * list position.
 */
package app.feed.ui;

import app.gallery.serializers.MediaUploadModel;

import com.soldenor.modules.gallery.data.model.ImageStatus;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ImageStatusAction implements Function0 {
    public final MediaUploadModel item;
    public final State loadingState;
    public final MutableState pendingAction;
    /**
     * The item's index in the view model's media list. Only Gallery items use it.
     */
    public final int position;
    public final MutableState postState;
    public final AddEditPostViewModel viewModel;

    public ImageStatusAction(MediaUploadModel item, AddEditPostViewModel viewModel, int position, State loadingState, MutableState postState, MutableState pendingAction) {
        this.item = item;
        this.viewModel = viewModel;
        this.position = position;
        this.loadingState = loadingState;
        this.postState = postState;
        this.pendingAction = pendingAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            MediaUploadModel mediaUploadModel = this.item;
            if (mediaUploadModel.getStatus() == ImageStatus.Api) {
                // Captures the PostParam now. The pending action keeps this snapshot, not the
                // state itself.
                PostParam postParam = (PostParam) this.postState.getValue();
                String mediaId = this.item.getId();
                // An API item without an id leaves pendingAction unchanged, so nothing is queued
                // for it.
                if (mediaId != null) {
                    this.pendingAction.setValue(new PostSubmitAction(this.viewModel, postParam, mediaId, 0));
                }
            } else if (mediaUploadModel.getStatus() == ImageStatus.Gallery) {
                this.viewModel.removeMediaAt(this.position);
            }
        }
        return Unit.INSTANCE;
    }
}
