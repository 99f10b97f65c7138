/*
 * Supplies one of two image-preview bodies as a two-argument lambda, fixed at construction to
 * variant 0 or 1 and holding a preview parameter and a callback. Variant 0 tests the change flags,
 * draws ImagePreviewScreen only when an index is selected, and keeps the action it passes in a
 * remembered slot. Variant 1 forwards the parameter, the callback and the composer to
 * FinishableContainer.
 */
package gallery;

import Ta.q_2;

import X.b_2;
import X.g_2;
import X.h_2;

import androidx.compose.runtime.d_2;

import ib.a_2;
import ib.e_2;

import java.util.List;

import com.soldenor.modules.images.presentation.view.ImagePreviewActivityKt;

import app.nav.profile.ActionRunner;
import app.images.preview.ImagePreviewParam;

public final class ImageGalleryLambda implements e_2 {

    /**
     * Never written after construction; 0 selects the guarded preview branch of invoke, and 1
     * selects the FinishableContainer branch.
     */
    public final int variant;

    public final ImagePreviewParam param;

    public final a_2 callback;

    public ImageGalleryLambda(ImagePreviewParam param, a_2 callback) {
        this.variant = 0;
        this.param = param;
        this.callback = callback;
    }

    // The extra argument only selects this overload; the variant is always 1.
    public ImageGalleryLambda(ImagePreviewParam param, a_2 callback, int variant) {
        this.variant = 1;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h_2 composerHandle = (h_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.variant) {
            case 0:
                {
                    // Unboxing happens here, so a null changed argument throws
                    // NullPointerException before anything is drawn.
                    int changedFlags = changed;
                    d_2 composer = (d_2) composerHandle;
                    // Passes bit 0 of changed and whether its low two bits differ from binary 10:
                    // changed = 2 gives (0, false), and changed = 3 gives (1, true).
                    if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                        ImagePreviewParam param = this.param;
                        // With selectedIndex at -1 nothing is previewed, but both paths still
                        // reach composer.p(false).
                        if (param.selectedIndex != -1) {
                            composer.X(-476325380);
                            a_2 callback = this.callback;
                            boolean callbackChanged = composer.g(callback);
                            Object remembered = composer.L();
                            // The ActionRunner of kind 27 is built again only when composer.g
                            // flags the callback or the slot holds g_2.a; otherwise the stored
                            // runner is reused.
                            if (callbackChanged || remembered == g_2.a) {
                                remembered = new ActionRunner(callback, 27);
                                composer.i0(remembered);
                            }
                            a_2 action = (a_2) remembered;
                            List images = param.images;
                            boolean enabled = param.enabled;
                            ImagePreviewActivityKt.ImagePreviewScreen(param.selectedIndex, images, enabled, action, composer, 0);
                        } else {
                            composer.X(-479013235);
                        }
                        composer.p(false);
                    } else {
                        composer.R();
                    }
                    return q_2.a;
                }
            default:
                {
                    // Its only effect is a NullPointerException on a null changed argument. Its
                    // value is not used; fixed flags from b_2.r(1) are passed on instead.
                    changed.getClass();
                    int flags = b_2.r(1);
                    ImagePreviewActivityKt.FinishableContainer(this.param, this.callback, composerHandle, flags);
                    return q_2.a;
                }
        }
    }
}
