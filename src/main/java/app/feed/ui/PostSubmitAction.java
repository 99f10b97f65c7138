/*
 * Runs one of three post-editing steps, and its three Object fields are cast differently in each
 * variant. Variant 0 deletes a media item from a post through deletePostMedia. ImageStatusAction
 * builds this variant and stores it as a pending action. Variant 1 cancels a video upload and then
 * restores the post model from saved state. Any other variant passes a media item's URL to a
 * Function1, unless a loading flag is set.
 */
package app.feed.ui;

import app.gallery.serializers.MediaUploadModel;

import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class PostSubmitAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final Object loadingState;
    public final Object post;
    public final Object value;

    /**
     * The caller must match the objects to the variant. For variant 0, post is the
     * AddEditPostViewModel, value the PostParam and loadingState the media id String.
     */
    public PostSubmitAction(Object post, Object value, Object loadingState, int variant) {
        this.variant = variant;
        this.post = post;
        this.value = value;
        this.loadingState = loadingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String id = ((PostParam) this.value).getId();
                // A PostParam with no id still reaches deletePostMedia, with an empty string as
                // the post id.
                String postId = id == null ? "" : id;
                String mediaId = (String) this.loadingState;
                ((AddEditPostViewModel) this.post).deletePostMedia(postId, mediaId);
                return Unit.INSTANCE;
            // The upload is cancelled before the post model is reassigned. The new data comes from
            // the BaseUIModel held in loadingState, which in this variant is a MutableState and
            // not a loading flag.
            case 1:
                ((VideoUploadViewModel) this.value).cancelUploading();
                ((AddEditPostViewModel) this.post).getPostModel().assignData((com.soldenor.modules.posts.data.model.PostModel) ((BaseUIModel) ((MutableState) this.loadingState).getValue()).getData());
                return Unit.INSTANCE;
            default:
                // Nothing is sent while the State holds true. In this variant post is the
                // Function1 and value the MediaUploadModel.
                if (!((Boolean) ((State) this.loadingState).getValue()).booleanValue()) {
                    ((Function1) this.post).invoke(((MediaUploadModel) this.value).getUrl());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 1 and swaps the roles: value holds the upload view model and post holds the
     * edit view model.
     */
    public PostSubmitAction(VideoUploadViewModel videoUploadViewModel, AddEditPostViewModel addEditPostViewModel, MutableState postModelState) {
        this.variant = 1;
        this.value = videoUploadViewModel;
        this.post = addEditPostViewModel;
        this.loadingState = postModelState;
    }
}
