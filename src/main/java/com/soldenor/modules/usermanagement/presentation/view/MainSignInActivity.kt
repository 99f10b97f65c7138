/*
 * Shows the sign-in screen and passes the caller's navigation callbacks through to
 * SignInViewCompose. When shouldLogOut is true, it first calls removeData on the stored user data.
 * The system back press is routed to onFinish, which is the same callback given as
 * openParentSignUp.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.home.guest.SignInViewCompose
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel

@Composable
fun MainSignInScreenActivity(
    shouldLogOut:Boolean,
    mSignInViewModel: SignInViewModel,
    appSharedRepository: AppSharedRepository,
    onCompleteDataCLick: (SignInSocialParam) -> Unit,
    openHome: (UserEntity) -> Unit,
    onSignInWithGoogle: () -> Unit,
    onSignInWithEmail: () -> Unit,
    openNurseryOnBoarding:()->Unit,
    onFinish: () -> Unit
) {

    // Keyed on the constant true, so the effect runs once when the screen enters composition and
    // is not repeated on recomposition.
    LaunchedEffect(true) {
        if (shouldLogOut) {
            appSharedRepository.getUserDs().removeData()
        }
    }
    SignInViewCompose(
        showBackNavigation = true,
        signInViewModel = mSignInViewModel,
        onSignIn = openHome,
        onUserFindForGoogle = onCompleteDataCLick,
        onSkipInEmail = { onCompleteDataCLick(SignInSocialParam()) },
        onSignInWithGoogle = onSignInWithGoogle,
        onSignInWithEmail = onSignInWithEmail,
        onRegister = openNurseryOnBoarding,
        openParentSignUp = onFinish
    )
    BackHandler {
        onFinish()
    }
}
