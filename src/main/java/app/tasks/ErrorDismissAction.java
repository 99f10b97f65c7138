/*
 * A no-argument action that, each time invoke runs, clears one error state on a SignInViewModel or
 * signs the user out, picked by the index fixed at construction. The object keeps no other state,
 * so one instance can be invoked any number of times.
 */
package app.tasks;

import Ta.q_2;
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel;
import ib.a_2;

public final class ErrorDismissAction implements a_2 {
    /**
     * Picks the branch in invoke: 0 to 7 each hide one error, and any other value, including a
     * negative one, calls signOut.
     */
    public final int index;
    public final SignInViewModel viewModel;


    public ErrorDismissAction(SignInViewModel viewModel, int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Indexes 0 and 1 behave the same, both hiding the error on userState.
            case 0:
                SignInViewModel signInViewModel = this.viewModel;
                signInViewModel.userState.hideError();
                return q_2.a;
            case 1:
                SignInViewModel signInViewModel2 = this.viewModel;
                signInViewModel2.userState.hideError();
                return q_2.a;
            case 2:
                SignInViewModel signInViewModel3 = this.viewModel;
                signInViewModel3.resetState.hideError();
                return q_2.a;
            case 3:
                SignInViewModel signInViewModel4 = this.viewModel;
                signInViewModel4.localeErrorState.hideError();
                return q_2.a;
            case 4:
                SignInViewModel signInViewModel5 = this.viewModel;
                signInViewModel5.emailState.hideError();
                return q_2.a;
            case 5:
                SignInViewModel signInViewModel6 = this.viewModel;
                signInViewModel6.passwordErrorState.hideError();
                return q_2.a;
            case 6:
                SignInViewModel signInViewModel7 = this.viewModel;
                signInViewModel7.phoneErrorState.hideError();
                return q_2.a;
            case 7:
                SignInViewModel signInViewModel8 = this.viewModel;
                signInViewModel8.verifyState.hideError();
                return q_2.a;
            // Reached for every index outside 0 to 7, for example 8 or -1, so an unexpected index
            // signs out rather than failing.
            default:
                SignInViewModel signInViewModel9 = this.viewModel;
                signInViewModel9.signOut();
                return q_2.a;
        }
    }
}
