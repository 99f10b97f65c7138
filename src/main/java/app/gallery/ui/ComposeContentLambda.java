/*
 * Adapts a gallery model and two callbacks into a composable content function that Compose calls
 * with a Composer and an Integer of changed flags. The variant field picks what is drawn: 0 draws
 * GalleryScreen with a remembered wrapper around the second callback and may skip, 1 draws
 * GalleryDialog, and any other value draws GalleryScreen with both callbacks passed straight
 * through. Each branch returns Unit.
 */
package app.gallery.ui;

import androidx.compose.runtime.ComposerImpl;

import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerKt;
import app.functions.Function1;
import app.functions.Function2;
import app.handlers.ForwardingLambda;
import app.lang.Unit;

import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;

public final class ComposeContentLambda implements Function2 {

    /**
     * Set at construction: the three-argument constructor fixes it at 0, and the five-argument
     * constructor copies its last argument.
     */
    public final int variant;
    public final GalleryUIModel model;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    public ComposeContentLambda(GalleryUIModel galleryUIModel, Function1 function1, Function1 function12) {
        this.variant = 0;
        this.model = galleryUIModel;
        this.firstCallback = function1;
        this.secondCallback = function12;
    }

    public ComposeContentLambda(GalleryUIModel galleryUIModel, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.model = galleryUIModel;
        this.firstCallback = function1;
        this.secondCallback = function12;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int iUpdateChangedFlags;
        Composer composer = (Composer) p1;
        Integer changedFlags = (Integer) p2;
        switch (this.variant) {
            case 0: {
                int flags = changedFlags;
                // Tests the low two bits of the flags: a value of 2 gives false, while 0, 1 or 3
                // give true. This result and the lowest bit go to the composer check, which
                // decides between recomposing and skipping.
                boolean parametersChanged = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(forceFlag, parametersChanged)) {
                    Function1 function1 = this.secondCallback;
                    boolean zChanged = composerImpl.changed(function1);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    // The wrapper is rebuilt only when the callback instance has changed or
                    // nothing is remembered yet, so GalleryScreen receives the same wrapper object
                    // across recompositions while the callback stays the same.
                    if (zChanged || objRememberedValue == ComposerEmpty.INSTANCE) {
                        objRememberedValue = new ForwardingLambda(4, function1);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    GalleryScreensKt.GalleryScreen(this.model, this.firstCallback, (Function1) objRememberedValue, composerImpl, 0);
                } else {
                    // Skipping keeps the content already emitted for this group in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // This branch and the default never read the caller's flags; the flags passed on
                // come only from the constant given here.
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                GalleryScreensKt.GalleryDialog(this.model, this.firstCallback, this.secondCallback, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                GalleryScreensKt.GalleryScreen(this.model, this.firstCallback, this.secondCallback, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
