/*
 * Composable body that reads the step holder on each call and renders either UserDataForm or
 * MobileOtpView, both given a modifier sized from half of width. The phone number and country code
 * come from the UserEntity in phoneState. The title, country and step holders passed in at
 * construction are shared by the form's change callback and by the OTP branch. Each callback is
 * created only when composer.L() returns the empty marker, and otherwise the returned object is
 * used again.
 */
package app.tasks;

import Ta.q_2;
import X.G_2;
import X.L_2;
import X.n0_2;
import app.ui.lambdas.StateActions;
import app.community.model2.ProviderFactory;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;
import com.soldenor.modules.usermanagement.presentation.view.UserManagementScreens;
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel;
import i0.l_2;
import i0.o_2;
import ib.a_2;
import ib.e_2;

public final class PhoneFieldContent implements e_2 {
    /**
     * Layout input for both branches, which pass half of it to the size modifier; for example, 360
     * gives 180.
     */
    public final float width;
    public final SignInViewModel viewModel;
    public final L_2 stepState;
    public final L_2 phoneState;
    public final L_2 titleState;
    public final L_2 countryState;

    public PhoneFieldContent(float width, SignInViewModel viewModel, L_2 stepState, L_2 phoneState, L_2 titleState, L_2 countryState) {
        this.width = width;
        this.viewModel = viewModel;
        this.stepState = stepState;
        this.phoneState = phoneState;
        this.titleState = titleState;
        this.countryState = countryState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.d_2 composer = (androidx.compose.runtime.d_2) composerArg;
        int changedFlags = (Integer) changedArg;
        // The composer receives bit 0 of changedFlags and whether the low two bits equal 2; for
        // changedFlags 2 these are 0 and false. When it returns false, only composer.R() runs and
        // neither view is built.
        if (!composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.R();
        } else {
            L_2 step = this.stepState;
            int currentStep = ((Number) step.getValue()).intValue();
            G_2 empty = X.g_2.a;
            l_2 fillWidth = l_2.a;
            float usableWidth = this.width;
            SignInViewModel viewModel = this.viewModel;
            L_2 titleState = this.titleState;
            L_2 countryState = this.countryState;
            // Step 0 shows the phone form, any other step the OTP view.
            if (currentStep == 0) {
                composer.X(183152866);
                o_2 inputModifier = androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.s_2.d(fillWidth, 1.0f), (usableWidth * 50) / 100);
                n0_2 phoneState = this.phoneState;
                String phoneNum = ((UserEntity) phoneState.getValue()).getPhoneNumber();
                // A null phone number or country code becomes an empty string, so UserDataForm
                // never receives null for them.
                if (phoneNum == null) {
                    phoneNum = "";
                }
                String code = ((UserEntity) phoneState.getValue()).getCountryCode();
                if (code == null) {
                    code = "";
                }
                // Created with callback index 1 only when the empty marker comes back, then stored
                // with composer.i0. It gets the same title, country and step holders that the OTP
                // branch reads.
                Object inputChangeCallback = composer.L();
                if (inputChangeCallback == empty) {
                    inputChangeCallback = new PhoneFieldChangeCallback(1, titleState, countryState, step);
                    composer.i0(inputChangeCallback);
                }
                UserManagementScreens.UserDataForm(inputModifier, phoneNum, code, true, viewModel, (e_2) inputChangeCallback, composer, 0x30C00);
                composer.p(false);
            } else {
                composer.X(-963901394);
                o_2 inputModifier = androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.s_2.d(fillWidth, 1.0f), (usableWidth * 50) / 100);
                String titleValue = (String) titleState.getValue();
                if (titleValue == null) {
                    titleValue = "";
                }
                // Unlike the title, the country value goes to MobileOtpView as read, null
                // included.
                String countryValue = (String) countryState.getValue();
                Object backAction = composer.L();
                if (backAction == empty) {
                    backAction = new StateActions(7, step);
                    composer.i0(backAction);
                }
                // Both OTP callbacks are built from step or a fixed number, and are rebuilt only
                // when the marker is returned, whatever the fields hold.
                Object otpActionCallback = composer.L();
                if (otpActionCallback == empty) {
                    otpActionCallback = new ProviderFactory(22);
                    composer.i0(otpActionCallback);
                }
                UserManagementScreens.MobileOtpView(inputModifier, titleValue, countryValue, viewModel, (a_2) backAction, (a_2) otpActionCallback, composer, 0x1B0C00);
                composer.p(false);
            }
        }
        return q_2.a;
    }
}
