/*
 * Works like PhoneFieldContent: it reads the step holder and renders UserDataForm for step 0 or
 * MobileOtpView otherwise, with a few differences. Its modifier also adds
 * PlatformAndroidKt.SmallPadding. A missing country code defaults to "+20". It passes false
 * instead of true to the form and uses different callback indexes. It also hands the OTP view an
 * action wrapping the onCountryChanged passed in at construction.
 */
package app.tasks;

import Ta.q_2;
import X.G_2;
import X.L_2;
import X.n0_2;
import app.ui.lambdas.ChainedAction;
import app.ui.lambdas.StateActions;
import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;
import com.soldenor.modules.usermanagement.presentation.view.UserManagementScreens;
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel;
import i0.l_2;
import i0.o_2;
import ib.a_2;
import ib.e_2;

public final class PhoneFieldWithPadding implements e_2 {
    public final float width;
    public final SignInViewModel viewModel;
    public final a_2 onCountryChanged;
    public final L_2 stepState;
    public final L_2 phoneState;
    public final L_2 titleState;
    public final L_2 countryState;

    public PhoneFieldWithPadding(float width, SignInViewModel viewModel, a_2 onCountryChanged, L_2 stepState, L_2 phoneState, L_2 titleState, L_2 countryState) {
        this.width = width;
        this.viewModel = viewModel;
        this.onCountryChanged = onCountryChanged;
        this.stepState = stepState;
        this.phoneState = phoneState;
        this.titleState = titleState;
        this.countryState = countryState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.d_2 composer = (androidx.compose.runtime.d_2) composerArg;
        int changedFlags = (Integer) changedArg;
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
                composer.X(2042487844);
                // Both branches build the same modifier: full width, a size of half the width (400
                // gives 200), then SmallPadding as the fourth padding value with the other three
                // at 0.
                o_2 inputModifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.s_2.d(fillWidth, 1.0f), (usableWidth * 50) / 100), 0.0f, 0.0f, 0.0f, PlatformAndroidKt.SmallPadding, 7);
                n0_2 phoneState = this.phoneState;
                String phoneNum = ((UserEntity) phoneState.getValue()).getPhoneNumber();
                if (phoneNum == null) {
                    phoneNum = "";
                }
                String code = ((UserEntity) phoneState.getValue()).getCountryCode();
                if (code == null) {
                    // A missing country code falls back to "+20" here instead of an empty string,
                    // while a missing phone number still becomes empty.
                    code = "+20";
                }
                // Created once with callback index 0 when composer.L() returns the empty marker;
                // otherwise the stored object is reused.
                Object inputChangeCallback = composer.L();
                if (inputChangeCallback == empty) {
                    inputChangeCallback = new PhoneFieldChangeCallback(0, titleState, countryState, step);
                    composer.i0(inputChangeCallback);
                }
                // The fourth argument is false here, where PhoneFieldContent passes true.
                UserManagementScreens.UserDataForm(inputModifier, phoneNum, code, false, viewModel, (e_2) inputChangeCallback, composer, 0x30C00);
                composer.p(false);
            } else {
                composer.X(1589931634);
                o_2 inputModifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.s_2.f(androidx.compose.foundation.layout.s_2.d(fillWidth, 1.0f), (usableWidth * 50) / 100), 0.0f, 0.0f, 0.0f, PlatformAndroidKt.SmallPadding, 7);
                String titleValue = (String) titleState.getValue();
                if (titleValue == null) {
                    titleValue = "";
                }
                // The country value is not null-checked and reaches MobileOtpView as read.
                String countryValue = (String) countryState.getValue();
                Object backAction = composer.L();
                if (backAction == empty) {
                    // Uses StateActions index 6 on the step holder, where PhoneFieldContent uses
                    // 7.
                    backAction = new StateActions(6, step);
                    composer.i0(backAction);
                }
                a_2 onCountryChanged = this.onCountryChanged;
                // The ChainedAction is rebuilt whenever composer.g reports true for
                // onCountryChanged, not only when the slot holds the empty marker. The other
                // cached objects here depend only on step and constants.
                boolean changed = composer.g(onCountryChanged);
                Object changeCountryAction = composer.L();
                if (changed || changeCountryAction == empty) {
                    changeCountryAction = new ChainedAction(onCountryChanged, 11);
                    composer.i0(changeCountryAction);
                }
                UserManagementScreens.MobileOtpView(inputModifier, titleValue, countryValue, viewModel, (a_2) backAction, (a_2) changeCountryAction, composer, 0x30C00);
                composer.p(false);
            }
        }
        return q_2.a;
    }
}
