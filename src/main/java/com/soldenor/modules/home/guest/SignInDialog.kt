/*
 * Wraps the sign-in screen in a BaseDialogView and forwards every callback to it unchanged. The
 * dialog adds no horizontal padding, so the screen's own 30 dp side padding sets the margins.
 */
package com.soldenor.modules.home.guest

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel

@Composable
fun ShowSignInDialog(
    clicked: Boolean = false,
    mSignInViewModel: SignInViewModel,
    openHome: (UserEntity) -> Unit,
    openCompleteDate: (SignInSocialParam) -> Unit,
    onRegisterClick: () -> Unit,
    onSignInWithGoogle: () -> Unit,
    onSignInWithEmail: () -> Unit,
    openOnBoarding: () -> Unit,
    onBackClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss goes only to the dialog, while onBackClick goes to the screen's back icon, which
    // appears only when clicked is true.
    BaseDialogView(
        content = {
            SignInViewCompose(clicked, mSignInViewModel, openHome, openCompleteDate, onRegisterClick, onSignInWithGoogle, onSignInWithEmail, openOnBoarding, onBackClick = onBackClick)
        },
        hasRawContent = false,
        horizontalPadding = 0.dp,
        onDismiss = onDismiss
    )
}
