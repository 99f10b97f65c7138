/*
 * Derives a Boolean, or performs a state update, from one source State and one target holder, with
 * the variant choosing the rule. Variants 0, 2 and 3 require the source flag to be true and the
 * target's VideoUploadModel media source to be GALLERY (0 and 3) or POSTS (2). Variants 1 and 4
 * are true when the flag is set or the target is loading. Any other variant sets the target to
 * true when the source holds a CountryItem with a non-empty code, and returns Unit.
 */
package app.gallery.ui;

import app.compose.State;
import app.compose.StateHolder;
import app.country.CountryItem;
import app.functions.Function0;
import app.lang.Unit;
import confirmupload.VideoUploadModel;

import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;

public final class GalleryVisibilityFlag implements Function0 {

    public final int variant;
    public final State sourceState;
    public final StateHolder targetState;

    public GalleryVisibilityFlag(State boolState, StateHolder baseState, int i) {
        this.variant = i;
        this.sourceState = boolState;
        this.targetState = baseState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The && short-circuits, so the target data is neither read nor cast while the
                // flag is false.
                return Boolean.valueOf(((Boolean) this.sourceState.getValue()).booleanValue() && ((VideoUploadModel) ((BaseUIModel) this.targetState.getValue()).getData()).mediaSource == MediaSourceType.GALLERY);
            case 1:
                // For example, a false flag with a loading target gives true, and a false flag
                // with a target that is not loading gives false.
                return Boolean.valueOf(((Boolean) this.sourceState.getValue()).booleanValue() || ((BaseUIModel) this.targetState.getValue()).getLoading());
            case 2:
                return Boolean.valueOf(((Boolean) this.sourceState.getValue()).booleanValue() && ((VideoUploadModel) ((BaseUIModel) this.targetState.getValue()).getData()).mediaSource == MediaSourceType.POSTS);
            case 3:
                return Boolean.valueOf(((Boolean) this.sourceState.getValue()).booleanValue() && ((VideoUploadModel) ((BaseUIModel) this.targetState.getValue()).getData()).mediaSource == MediaSourceType.GALLERY);
            case 4:
                return Boolean.valueOf(((Boolean) this.sourceState.getValue()).booleanValue() || ((BaseUIModel) this.targetState.getValue()).getLoading());
            default:
                // A null country or an empty code leaves the target unchanged; this branch never
                // resets it to false.
                CountryItem country = (CountryItem) this.sourceState.getValue();
                String code = country != null ? country.code : null;
                if (code != null && code.length() != 0) {
                    this.targetState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
