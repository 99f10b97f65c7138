/*
 * Handles a Boolean argument by asking GalleryViewModel to reissue gallery requests for a scope
 * read from two state holders at call time, so each call uses the latest selection. Variant 0
 * scopes the request by community id and user id, and also starts observing search when the
 * Boolean is true. Any other variant scopes the request by class type, class id and community id,
 * but only while the selected class is not empty.
 */
package app.gallery.ui;

import app.compose.StateHolder;
import app.functions.Function1;
import app.lang.Unit;

import com.soldenor.modules.base.presentation.uimodel.ClassUI;
import com.soldenor.modules.community.presentation.uimodel.CommunityUI;
import com.soldenor.modules.gallery.data.model.GalleryType;
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;

public final class FilterChangeHandler implements Function1 {

    public final int variant;
    public final GalleryViewModel galleryViewModel;
    public final StateHolder firstState;
    public final StateHolder secondState;

    public FilterChangeHandler(GalleryViewModel galleryViewModel, StateHolder baseState, StateHolder baseState2, int i) {
        this.variant = i;
        this.galleryViewModel = galleryViewModel;
        this.firstState = baseState;
        this.secondState = baseState2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        switch (this.variant) {
            case 0:
                String id = ((CommunityUI) this.firstState.getValue()).getId();
                String id2 = ((UserEntity) this.secondState.getValue()).getId();
                GalleryViewModel galleryViewModel = this.galleryViewModel;
                // The type and class arguments are left null, so only the Boolean and the two ids
                // are supplied.
                GalleryViewModel.requests$default(galleryViewModel, zBooleanValue, null, null, id, id2, 6);
                if (zBooleanValue) {
                    galleryViewModel.observeSearch();
                }
                return Unit.INSTANCE;
            default:
                StateHolder baseState = this.firstState;
                // An empty class selection makes the call a no-op, so no class-scoped request is
                // sent until a class is selected.
                if (!((ClassUI) baseState.getValue()).isEmpty()) {
                    String type = GalleryType.CLASS.getType();
                    String classId = ((ClassUI) baseState.getValue()).getId();
                    String communityId = ((CommunityUI) this.secondState.getValue()).getId();
                    GalleryViewModel.requests$default(this.galleryViewModel, zBooleanValue, type, classId, communityId, null, 16);
                }
                return Unit.INSTANCE;
        }
    }
}
