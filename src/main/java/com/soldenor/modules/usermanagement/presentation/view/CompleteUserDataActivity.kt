/*
 * Runs the complete-user-data flow. An outer composable reads any stored user type and optional
 * social sign-in data, seeds the view model with them, and provides a component context to the
 * inner content. The inner content hosts a two-screen Decompose stack that starts at user-type
 * selection and may push the user-info form. Choosing a type saves it to the shared repository,
 * then either records its code in the view model and pushes the form, or hands the type to the
 * caller's goal navigation. Toolbar back pops the stack, while the Compose back handler calls
 * onFinish straight away.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.ServerUserType
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.view.fragment.CompleteUserInfoScreen
import com.soldenor.modules.usermanagement.presentation.view.fragment.SelectTypeScreen
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import theme.AppColors

/**
 * Hosts the toolbar and child stack, and maps screen events to the caller's callbacks.
 */
@Composable
fun CompleteUseDataMainContent(
    showUserInfo: Boolean,
    mViewModel: CompleteDataViewModel,
    appSharedRepository: AppSharedRepository,
    onNavigateToGoal: (ServerUserType) -> Unit,
    openHomeScreen: (UserEntity) -> Unit,
    openVerification: (String, String) -> Unit,
    onFinish: () -> Unit,
) {

    // System back skips the stack entirely and calls onFinish even when the info form is on top.
    BackHandler {
        onFinish()
    }

    val scope = rememberCoroutineScope()
    // Remembered so the same navigation source survives recomposition, because the child stack
    // below is subscribed to it.
    val navigator = remember { StackNavigation<CompletedDataScreens>() }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Decompose's pop reports false when the stack holds a single entry and leaves it in
        // place. So back on the type screen finishes, and back on the info form returns to the
        // type screen.
        Scaffold(topBar = {
            SoldeNorToolBarCompose(
                modifier = Modifier.background(AppColors.toolbarBackground),
                title = LocalStringResources.current.completeDataTitle,
                onBack = {
                    navigator.pop { backRes ->
                        if (!backRes) onFinish()
                    }
                }
            )
        }) {

            Box(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding()),
                contentAlignment = Alignment.Center
            ) {
                // Read from the context supplied by ProvideComponentContext in the caller.
                val childContext = LocalComponentContext.current
                val childStack = remember {
                    // The key comes from the current epoch milliseconds, so each time this
                    // remember runs it registers the stack under a new key. The child factory
                    // returns the child's own context, and the screen is chosen from the
                    // configuration below.
                    childContext.childStack(
                        source = navigator,
                        initialStack = { listOf(CompletedDataScreens.UsersTypesView.INSTANCE) },
                        key = Clock.System.now().toEpochMilliseconds().toString(),
                        childFactory = { _, childComponentContext: ComponentContext ->
                            childComponentContext
                        },
                        handleBackButton = true,
                    )
                }
                Children(
                    stack = childStack,
                    modifier = Modifier,
                    animation = stackAnimation(fade())
                ) { childCreated ->
                    key(childCreated.configuration) {
                        // Each configuration type maps to exactly one screen, and the selection
                        // screen is the initial one.
                        when (childCreated.configuration) {
                            is CompletedDataScreens.UsersTypesView -> SelectTypeScreen(showUserInfo = showUserInfo) { onHasUserData, userType ->
                                scope.launch {
                                    // Type codes map as "1" to TEACHER, "2" to PARENT and "4" to
                                    // NURSERY_OWNER. Any other code is stored as GUEST.
                                    appSharedRepository.userDs.setUserType(
                                        when (userType.typeCode) {
                                            "1" -> UserType.TEACHER
                                            "2" -> UserType.PARENT
                                            "4" -> UserType.NURSERY_OWNER
                                            else -> UserType.GUEST
                                        }
                                    )
                                    // The type is saved before either branch runs, so the next
                                    // screen or goal flow sees the stored type.
                                    if (onHasUserData) {
                                        // The code goes to the view model before the push, so the
                                        // form opens with the chosen type already set.
                                        mViewModel.updateParams(userType = userType.typeCode)
                                        navigator.pushNew(CompletedDataScreens.UserInfoView.INSTANCE)
                                    } else {
                                        // Users who skip the info form leave the stack here with
                                        // the full server type, not the mapped UserType.
                                        onNavigateToGoal(userType)
                                    }
                                }
                            }
                            is CompletedDataScreens.UserInfoView -> {
                                CompleteUserInfoScreen(
                                    mViewModel, openHomeScreen, openVerification
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry composable that prepares the view model and bridges the inner callbacks to type-specific
 * navigation.
 */
@Composable
fun CompleteUserDataScreenActivity(
    socialParam: SignInSocialParam?,
    appSharedRepository: AppSharedRepository,
    openHomeScreen: (UserEntity, type: UserType) -> Unit,
    onNavigateToParentGoal: () -> Unit,
    onNavigateNurseryOnBoarding: () -> Unit,
    openVerification: (String, String) -> Unit,
    onFinish: () -> Unit
) {

    val mViewModel: CompleteDataViewModel = hiltViewModel()

    // A non-empty value is treated as an existing type. It both seeds the view model and sets
    // showUserInfo for the selection screen.
    val userTypeEmpty = appSharedRepository.userTypeEmptyIfNotExist

    // Key true makes this run once when first composed, not on each recomposition.
    LaunchedEffect(key1 = true) {
        if (socialParam != null) {
            // Social sign-in data, when given, is handed to the view model's socialParam holder
            // before the user fills the form.
            mViewModel.socialParam.showData(socialParam)
        }
        if (userTypeEmpty.isNotEmpty())
            mViewModel.updateParams(userType = userTypeEmpty)
    }

    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        // PARENT_TYPE goes to the parent goal and every other type goes to nursery onboarding. The
        // home callback passes the entity's own type alongside it.
        CompleteUseDataMainContent(
            showUserInfo = userTypeEmpty.isNotEmpty(),
            mViewModel,
            appSharedRepository,
            onNavigateToGoal = {
                if (it == ServerUserType.PARENT_TYPE)
                    onNavigateToParentGoal()
                else
                    onNavigateNurseryOnBoarding()
            },
            openHomeScreen = {
                openHomeScreen(it, it.type)
            },
            openVerification,
            onFinish
        )
    }
}
