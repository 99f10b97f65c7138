package app.feed.ui;

import app.gallery.serializers.MediaUploadModel;

import com.soldenor.modules.gallery.data.model.ImageStatus;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

/**
 * Removal handler for one media item. It does nothing at all while loading is true.
 */
public final class ImageStatusAction implements Function0 {
    public final MediaUploadModel item;
    public final State loadingState;
    public final MutableState pendingAction;
    public final int position;
    public final MutableState postState;
    public final AddEditPostViewModel viewModel;

    public ImageStatusAction(MediaUploadModel mediaUploadModel, AddEditPostViewModel addEditPostViewModel, int i, State state, MutableState stateHolder, MutableState stateHolder2) {
        this.item = mediaUploadModel;
        this.viewModel = addEditPostViewModel;
        this.position = i;
        this.loadingState = state;
        this.postState = stateHolder;
        this.pendingAction = stateHolder2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            MediaUploadModel mediaUploadModel = this.item;
            // Items from the API are not removed here. A deferred delete is stored in
            // pendingAction for a later step to run, and an item without an id is skipped.
            if (mediaUploadModel.getStatus() == ImageStatus.Api) {
                PostParam postParam = (PostParam) this.postState.getValue();
                String str = this.item.getId();
                if (str != null) {
                    AddEditPostViewModel addEditPostViewModel = this.viewModel;
                    PostSubmitAction postSubmitAction = new PostSubmitAction(addEditPostViewModel, postParam, str, 0);
                    this.pendingAction.setValue(postSubmitAction);
                }
            } else if (mediaUploadModel.getStatus() == ImageStatus.Gallery) {
                // Gallery items are removed by list position. Any other status does nothing.
                this.viewModel.removeMediaAt(this.position);
            }
        }
        return Unit.INSTANCE;
    }
}
