/*
 * Triggers a refresh of gallery requests on GalleryViewModel using ids read from two state holders
 * at call time. Variant 0 refreshes by community id and user id. Any other variant refreshes by
 * class type, class id and community id, and does nothing while the selected class is empty. It
 * follows the same scoping as FilterChangeHandler but takes no argument.
 */
package app.gallery.ui;

import app.compose.StateHolder;
import app.functions.Function0;
import app.lang.Unit;

import com.soldenor.modules.base.presentation.uimodel.ClassUI;
import com.soldenor.modules.community.presentation.uimodel.CommunityUI;
import com.soldenor.modules.gallery.data.model.GalleryType;
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;

public final class RefreshLambda implements Function0 {

    public final int variant;
    public final GalleryViewModel galleryViewModel;
    public final StateHolder firstState;
    public final StateHolder secondState;

    public RefreshLambda(GalleryViewModel galleryViewModel, StateHolder baseState, StateHolder baseState2, int i) {
        this.variant = i;
        this.galleryViewModel = galleryViewModel;
        this.firstState = baseState;
        this.secondState = baseState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                GalleryViewModel.requestsRefresh$default(this.galleryViewModel, null, null, ((CommunityUI) this.firstState.getValue()).getId(), ((UserEntity) this.secondState.getValue()).getId(), 3);
                return Unit.INSTANCE;
            default:
                StateHolder baseState = this.firstState;
                // An empty ClassUI skips the refresh, so no class-scoped refresh is issued before
                // a class is selected.
                if (!((ClassUI) baseState.getValue()).isEmpty()) {
                    GalleryViewModel.requestsRefresh$default(this.galleryViewModel, GalleryType.CLASS.getType(), ((ClassUI) baseState.getValue()).getId(), ((CommunityUI) this.secondState.getValue()).getId(), null, 8);
                }
                return Unit.INSTANCE;
        }
    }
}
