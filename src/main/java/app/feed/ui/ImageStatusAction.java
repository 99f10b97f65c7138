package app.feed.ui;

import app.gallery.serializers.MediaUploadModel;

import com.soldenor.modules.gallery.data.model.ImageStatus;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import functions.Function0;
import lang.Unit;
import runtime.State;
import runtime.StateHolder;

/**
 * Removal handler for one media item. It does nothing at all while loading is true.
 */
public final class ImageStatusAction implements Function0 {
    public final MediaUploadModel item;
    public final State loadingState;
    public final StateHolder pendingAction;
    public final int position;
    public final StateHolder postState;
    public final AddEditPostViewModel viewModel;

    public ImageStatusAction(MediaUploadModel mediaUploadModel, AddEditPostViewModel addEditPostViewModel, int i, State state, StateHolder stateHolder, StateHolder stateHolder2) {
        this.item = mediaUploadModel;
        this.viewModel = addEditPostViewModel;
        this.position = i;
        this.loadingState = state;
        this.postState = stateHolder;
        this.pendingAction = stateHolder2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            MediaUploadModel mediaUploadModel = this.item;
            // Items from the API are not removed here. A deferred delete is stored in
            // pendingAction for a later step to run, and an item without an id is skipped.
            if (mediaUploadModel.status == ImageStatus.Api) {
                PostParam postParam = (PostParam) this.postState.getValue();
                String str = this.item.id;
                if (str != null) {
                    AddEditPostViewModel addEditPostViewModel = this.viewModel;
                    PostSubmitAction postSubmitAction = new PostSubmitAction(addEditPostViewModel, postParam, str, 0);
                    this.pendingAction.setValue(postSubmitAction);
                }
            } else if (mediaUploadModel.status == ImageStatus.Gallery) {
                // Gallery items are removed by list position. Any other status does nothing.
                this.viewModel.removeMediaAt(this.position);
            }
        }
        return Unit.INSTANCE;
    }
}
