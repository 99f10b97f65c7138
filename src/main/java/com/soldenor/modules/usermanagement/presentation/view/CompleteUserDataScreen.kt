package com.soldenor.modules.usermanagement.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.forms.ui.signInSocialScreen
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The registration route (LoginRoute): the complete-data form under the toolbar. A social
 * account's data ([socialParam], may be null) fills the form first. A registered user opens home
 * with the user's own type; a registration by phone opens the verification of that phone (dial
 * code, phone, password); "log in" on an already registered phone opens the phone sign-in.
 * Back, from the toolbar or the system, runs [onFinish].
 */
@Composable
fun CompleteUserDataScreen(
    socialParam: SignInSocialParam?,
    openHomeScreen: (UserEntity, UserType) -> Unit,
    openVerification: (String, String, String) -> Unit,
    onLoginClick: (String, String) -> Unit,
    onFinish: () -> Unit,
) {
    val mViewModel: CompleteDataViewModel = koinViewModel()
    LaunchedEffect(socialParam) {
        if (socialParam != null) mViewModel.socialParamState.assignData(socialParam)
    }
    BackHandler { onFinish() }
    SoldeNorToolBarCompose(
        modifier = Modifier.fillMaxSize(),
        title = LocalStringResources.current.completeDataTitle,
        onBack = onFinish,
    ) {
        signInSocialScreen(
            mViewModel,
            openHomeScreen = { openHomeScreen(it, it.type) },
            openVerification = openVerification,
            onLoginClick = onLoginClick,
        )
    }
}
