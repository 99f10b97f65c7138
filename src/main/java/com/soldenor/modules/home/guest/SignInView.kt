/*
 * Draws the guest sign-in screen and reacts to the sign-in view model's user state. A scrollable
 * column offers email sign-in and a sign-up link. An overlay drawn over the column shows loading
 * and errors from the same state. A successful sign-in and a NOT_FOUND error are handled by
 * one-shot effects that call openHome or onRegisterClick, while the remaining navigation happens
 * on taps.
 */
package com.soldenor.modules.home.guest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStrings
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.modules.base.presentation.view.ui.ARSaturnText
import com.soldenor.modules.base.presentation.view.ui.ErrorLoadingContent
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import theme.AppColors

@Composable
fun SignInViewCompose(
    clicked: Boolean,
    mSignInViewModel: SignInViewModel,
    openHome: (UserEntity) -> Unit,
    openCompleteDate: (SignInSocialParam) -> Unit,
    onRegisterClick: () -> Unit,
    onSignInWithGoogle: () -> Unit,
    onSignInWithEmail: () -> Unit,
    openOnBoarding: () -> Unit,
    onBackClick: () -> Unit
) {
    // uiModel must be a StateFlow, because collectAsState is called without an initial value; each
    // new value recomposes this function and re-checks the loading, error and success branches
    // below.
    val uiState by mSignInViewModel.userState.uiModel.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The background is applied before the padding, so the colour fills the whole width, while
        // scrolling happens inside the 30 dp side padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(horizontal = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            // The back icon appears only when clicked is true; ShowSignInDialog defaults it to
            // false.
            if (clicked) {
                BackIcon(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clickable { onBackClick() })
            }
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 30.dp)
                    .size(150.dp),
                painter = painterResource(id = R.drawable.app_icon),
                contentDescription = null
            )

            SoldeNorToolBarCompose(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 5.dp),
                text = LocalStrings.current.soldenor
            )

            // The whole 50 dp row is the tap target for email sign-in, not just its text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .height(50.dp)
                    .addBackgroundWithStroke()
                    .clickable { onSignInWithEmail() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ARSaturnText(
                    text = LocalStrings.current.signInWithEmail,
                    color = AppColors.textPrimary
                )
            }
            HorizontalDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .height(1.dp))

            // Only the sign-up text is clickable, and it uses onRegisterClick, the same callback
            // the NOT_FOUND redirect calls.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MessageText(
                    text = LocalStrings.current.signInMessageText
                )
                ARSaturnText(
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .clickable { onRegisterClick() },
                    text = LocalStrings.current.signUp,
                    color = AppColors.link
                )
            }
        }

        // This is declared after the Column inside the Box, so it is drawn on top of the form. A
        // NOT_FOUND error is passed as null, so no message appears for it and the redirect below
        // handles it instead.
        ErrorLoadingContent(
            modifier = Modifier
                .fillMaxSize(),
            loading = uiState.loading,
            error = if (uiState.error?.kind == CustomException.Kind.NOT_FOUND) null else uiState.error,
            backgroundColor = AppColors.overlay,
            onErrorDismiss = {
                mSignInViewModel.userState.hideError()
            }
        )

        // openHome runs inside an effect, so it is called once while isSuccess stays true.
        if (uiState.isSuccess) {
            // Because the effect is keyed on Unit, it does not restart if data changes while
            // isSuccess stays true; it launches again only after isSuccess turns false and then
            // true again.
            LaunchedEffect(Unit) {
                openHome(uiState.data)
            }
        }
        // An unknown account is sent to registration
        if (uiState.error?.kind == CustomException.Kind.NOT_FOUND) {
            LaunchedEffect(Unit) {
                // hideError runs before navigating; if it clears the error, this branch leaves
                // composition and the redirect is not launched again.
                mSignInViewModel.userState.hideError()
                onRegisterClick()
            }
        }
    }
}
