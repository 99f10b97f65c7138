/*
 * Triggers one BaseViewModel action, chosen by actionId, when invoked. The action is one of: file
 * selection, image selection for a child or user profile, or opening a fixed web page through
 * either openUrl or launchLinkOutsideApp. Several ids make identical calls, and ids 10 and above
 * all open the privacy policy page through openUrl. Every branch returns the same Unit instance.
 */
package app.screens;

import X.L_2;

import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType;
import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int actionId;
    public final BaseViewModel viewModel;

    public OpenLinkAction(BaseViewModel viewModel, int type) {
        this.actionId = type;
        this.viewModel = viewModel;
    }

    public OpenLinkAction(BaseViewModel viewModel, L_2 stateFlow, int type) {
        this.actionId = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit accompanist = Unit.INSTANCE;
        BaseViewModel baseViewModel = this.viewModel;
        switch (actionId) {
            case 0:
                baseViewModel.selectFiles();
                return accompanist;
            case 1:
                // Id 1 opens the privacy policy with launchLinkOutsideApp, while id 10 and the
                // default open it with openUrl.
                baseViewModel.launchLinkOutsideApp("https://schoolapp.example/privacy-policy/");
                return accompanist;
            case 2:
                float materialXForString = PlatformAndroidKt.SmallPadding;
                // Both profile cases pass false as the second selectImages argument; only the
                // MediaSourceType differs between them.
                baseViewModel.selectImages(MediaSourceType.CHILD_PROFILE , false);
                return accompanist;
            case 3:
                float materialXForString2 = PlatformAndroidKt.SmallPadding;
                baseViewModel.selectImages(MediaSourceType.USER_PROFILE , false);
                return accompanist;
            case 4:
                // The pairs 4 and 7, 5 and 8, and 6 and 9 make identical calls, so callers that
                // use either id of a pair get the same behavior.
                baseViewModel.openUrl("https://www.schoolapp.example/");
                return accompanist;
            case 5:
                baseViewModel.launchLinkOutsideApp("https://www.facebook.com/SchoolApp?mibextid=LQQJ4d");
                return accompanist;
            case 6:
                baseViewModel.launchLinkOutsideApp("https://www.instagram.com/schoolapp/?igshid=NTc4MTIwNjQ2YQ%3D%3D");
                return accompanist;
            case 7:
                baseViewModel.openUrl("https://www.schoolapp.example/");
                return accompanist;
            case 8:
                baseViewModel.launchLinkOutsideApp("https://www.facebook.com/SchoolApp?mibextid=LQQJ4d");
                return accompanist;
            case 9:
                baseViewModel.launchLinkOutsideApp("https://www.instagram.com/schoolapp/?igshid=NTc4MTIwNjQ2YQ%3D%3D");
                return accompanist;
            case 10:
                baseViewModel.openUrl("https://www.schoolapp.example/privacy-policy/");
                return accompanist;
            default:
                baseViewModel.openUrl("https://www.schoolapp.example/privacy-policy/");
                return accompanist;
        }
    }
}
