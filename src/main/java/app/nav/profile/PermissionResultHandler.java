/*
 * Serves as a one-argument callback for a permission request result. Each call first sets the
 * stored state to false, whether or not the permission was granted. It then asks the view model to
 * pick images only when the result is true. Only the non-zero kinds log the result before doing
 * so.
 */
package app.nav.profile;

import app.logging.AppLogger;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import kotlin.Unit;

/**
 * Handles a permission request result: hides the request and, when granted,
 * starts picking images for the child profile (kind 0) or the user profile.
 */
public final class PermissionResultHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AppInfoViewModel viewModel;
    /**
     * Gets false on every result, before any image selection starts.
     */
    public final X.L_2 resultState;

    public PermissionResultHandler(
            final AppInfoViewModel viewModel,
            final X.L_2 resultState,
            final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(final Object granted) {
        switch (kind) {
            case 0: {
                // The argument must be a non-null Boolean. Any other type throws
                // ClassCastException, and null throws NullPointerException on unboxing.
                boolean isGranted = ((Boolean) granted).booleanValue();
                resultState.setValue(Boolean.FALSE);
                if (isGranted) {
                    viewModel.selectImages(MediaSourceType.CHILD_PROFILE, (boolean) false);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean isGranted = ((Boolean) granted).booleanValue();
                // Only this branch logs the result; kind 0 handles the same input without logging.
                AppLogger.log(AppLogger.INSTANCE, "AppDebug: CheckPermissions Result " + isGranted);
                resultState.setValue(Boolean.FALSE);
                if (isGranted) {
                    viewModel.selectImages(MediaSourceType.USER_PROFILE, (boolean) false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
