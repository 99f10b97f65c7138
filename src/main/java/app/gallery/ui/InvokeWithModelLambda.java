/*
 * Binds a GalleryUIModel to a one-argument callback so it can be used where a no-argument action
 * is expected. Invoking it calls the callback with the stored model and returns Unit.
 */
package app.gallery.ui;

import app.functions.Function0;
import app.functions.Function1;
import app.lang.Unit;

import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;

public final class InvokeWithModelLambda implements Function0 {

    public final int variant;
    public final Function1 callback;
    public final GalleryUIModel model;

    public InvokeWithModelLambda(Function1 function1, GalleryUIModel galleryUIModel, int i) {
        this.variant = i;
        this.callback = function1;
        this.model = galleryUIModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        GalleryUIModel galleryUIModel = this.model;
        Function1 function1 = this.callback;
        // Every variant takes the same action, so the variant value has no effect on behaviour.
        switch (i) {
            case 0:
                function1.invoke(galleryUIModel);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(galleryUIModel);
                return Unit.INSTANCE;
            default:
                function1.invoke(galleryUIModel);
                return Unit.INSTANCE;
        }
    }
}
