/*
 * Renders the assessments upload screen as a four-argument composable lambda that uses only the
 * third argument, the composer. It reads the assessment list and the child profile from state
 * holders and writes false to the loading flag. It then builds two callbacks kept in the
 * composition and hands everything to UiHelpersKt.AssessmentsUploadScreen. Each callback is
 * rebuilt when a check on the objects it captures reports a change or no value is stored yet;
 * otherwise the stored instance is passed again.
 */
package app.screens;

import X.G_2;
import X.L_2;

import app.core.text.z_2;

import app.callbacks.SwitchLambda;
import app.community.ClickActionHandler;
import app.serial.builtin.AvatarData;
import app.ui2.UiHelpersKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class AssessmentScreenContent implements Function4 {
    public final L_2 assessmentsState;
    public final AssessmentViewModel assessmentViewModel;
    public final Function0 onSubmit;
    public final BaseViewModel baseViewModel;
    public final z_2 navigator;
    public final L_2 showLoading;
    public final L_2 profileState;

    public AssessmentScreenContent(L_2 assessmentsState, AssessmentViewModel assessmentViewModel, Function0 onSubmit, BaseViewModel baseViewModel, z_2 navigator, L_2 showLoading, L_2 profileState) {
        this.assessmentsState = assessmentsState;
        this.assessmentViewModel = assessmentViewModel;
        this.onSubmit = onSubmit;
        this.baseViewModel = baseViewModel;
        this.navigator = navigator;
        this.showLoading = showLoading;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        androidx.compose.runtime.d_2 $composer = (androidx.compose.runtime.d_2) arg2;
        List assessments = (List) this.assessmentsState.getValue();
        // This write happens every time the content runs, even if the flag is already false.
        this.showLoading.setValue(Boolean.FALSE);
        AssessmentViewModel assessmentViewModel = this.assessmentViewModel;
        AvatarData authCredential = (AvatarData) this.profileState.getValue();
        // When profileState holds null, the avatar is null and the child name is empty, so the
        // screen can still be drawn.
        byte[] avatar = authCredential != null ? authCredential.image : null;
        AvatarData authCredential2 = (AvatarData) this.profileState.getValue();
        String childName = authCredential2 != null ? authCredential2.name : "";
        boolean $changed2 = $composer.i(assessmentViewModel);
        Object rememberedValue = $composer.L();
        G_2 empty = X.g_2.a;
        // X.g_2.a is the empty marker: it means nothing has been stored in this slot yet, so the
        // SwitchLambda (tag 1) must be created and stored.
        if ($changed2 || rememberedValue == empty) {
            rememberedValue = new SwitchLambda(assessmentViewModel, 1);
            $composer.i0(rememberedValue);
        }
        Function1 assessmentsUpload = (Function1) rememberedValue;
        BaseViewModel baseViewModel = this.baseViewModel;
        // Using | rather than || runs all three checks every time, instead of stopping at the
        // first one that reports a change.
        boolean $changed3 = $composer.i(baseViewModel) | $composer.i(assessmentViewModel);
        z_2 navigator = this.navigator;
        boolean $changed1 = $changed3 | $composer.i(navigator);
        Object rememberedValue2 = $composer.L();
        if ($changed1 || rememberedValue2 == empty) {
            // ClickActionHandler with tag 2 captures all three objects, which is why all three
            // take part in the change check above.
            rememberedValue2 = new ClickActionHandler(baseViewModel, assessmentViewModel, navigator, 2);
            $composer.i0(rememberedValue2);
        }
        Function0 goBack = (Function0) rememberedValue2;
        // The view model is passed both as itself and as the source of its uiState.
        UiHelpersKt.AssessmentsUploadScreen(assessmentViewModel, assessments, assessmentViewModel.uiState, avatar, childName, this.onSubmit, assessmentsUpload, goBack, $composer, 0);
        return Unit.INSTANCE;
    }
}
