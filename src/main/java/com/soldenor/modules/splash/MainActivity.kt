/*
 * Hosts the app's navigation inside one composable tree. A stack of AppMainScreensNavigation
 * configurations starts at Splash, is built with Decompose's childStack, and each configuration is
 * rendered by mapping it to a screen composable. Screens never navigate by themselves: they
 * receive callbacks that call replaceAll, pop, replaceCurrent or c on the shared screensNavigator,
 * and stack changes are animated with a slide. The repository, the view models and the host
 * callbacks passed in are handed down to the screens that use them. MainScreenActivity wraps
 * MainActivityContent with an extra back handler, and openMainSignIn decides how the main sign-in
 * screen is reached.
 */
package com.soldenor.modules.splash

import ai.AppColors
import ai.StringResources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ci.ArabicResources
import ci.DefaultResources
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.a_2
import com.arkivanov.decompose.router.stack.c
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.get_demo.presentation.view.AddNurseryActivity
import com.soldenor.modules.get_demo.presentation.view.NurseryOnBoardingActivity
import com.soldenor.modules.home.base.presentation.view.activity.ParentHomeActivity
import com.soldenor.modules.home.base.presentation.view.activity.TeacherHomeActivity
import com.soldenor.modules.home.guest.GuestHomeActivity
import com.soldenor.modules.splash.presentation.view.LanguageActivity
import com.soldenor.modules.splash.presentation.view.ui.OnBoardingScreenCompose
import com.soldenor.modules.splash.presentation.view.ui.SplashScreenCompose
import com.soldenor.modules.splash.presentation.view.ui.screenForUser
import com.soldenor.modules.usermanagement.presentation.view.CompleteUserDataActivity
import com.soldenor.modules.usermanagement.presentation.view.CreatePasswordActivity
import com.soldenor.modules.usermanagement.presentation.view.MainSignInActivity
import com.soldenor.modules.usermanagement.presentation.view.SignInActivity
import com.soldenor.modules.usermanagement.presentation.view.VerificationActivity
import com.soldenor.modules.usermanagement.presentation.view.ui.ParentAppGoalCompose
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import ic.defaultLayoutDirection
import r5.b_2
import y2.slide

/**
 * Builds the navigation stack and renders its top screen. onFinish is reached in two ways: through
 * the BackHandler below, or when a screen's back action calls pop on a stack with nothing left to
 * remove.
 */
@Composable
fun MainActivityContent(
    appSharedRepository: AppSharedRepository,
    mNotificationViewModel: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mSignInViewModel: SignInViewModel,
    onSignInWithGoogle: () -> Unit,
    launchLink: (String) -> Unit,
    openPhoneGallery: () -> Unit,
    onLanguageChanged: (String) -> Unit,
    onFinish: () -> Unit,
) {
  // Remembered so that one navigator survives recomposition. It is both the source given to
  // childStack and the object every screen callback navigates through, so the two must stay the
  // same instance.
  val screensNavigator: b_2<AppMainScreensNavigation> = remember { a_2() }

  // Back presses that no handler composed later inside the screens consumes reach this one, which
  // calls onFinish.
  BackHandler { onFinish() }

  Column(
    modifier = Modifier.f(),
    verticalArrangement = Arrangement.d,
    horizontalAlignment = b1.a_2.n,
  ) {
    Box(
      modifier = Modifier.defaultLayoutDirection(AppColors.screenBackground).f(),
      contentAlignment = b1.a_2.b,
    ) {
      // Maps each stack configuration to its composable. Steps that finish a sign-in path end with
      // replaceAll, which discards the whole stack so that back cannot return to earlier sign-in
      // screens. Intermediate steps are handed to c.
      val screenContent: @Composable (AppMainScreensNavigation) -> Unit = { screen ->
        when (screen) {
          is AppMainScreensNavigation.Splash -> {
            // Splash reports the next configuration itself, and that configuration replaces the
            // whole stack, so Splash is never returned to by back.
            SplashScreenCompose(appSharedRepository) {
              screensNavigator.replaceAll(it)
            }
          }
          is AppMainScreensNavigation.Language -> {
            LanguageActivity(
              modifier = Modifier.f().defaultLayoutDirection(AppColors.screenBackground),
              appSharedRepository = appSharedRepository,
              onLanguageChanged = { code ->
                val languageResources = if (code == "ar") ArabicResources else DefaultResources
                StringResources.strings = languageResources
                onLanguageChanged(code)
                screensNavigator.replaceAll(AppMainScreensNavigation.OnBoarding(isFirstTime = true))
              },
              onFinish = {},
            )
          }
          is AppMainScreensNavigation.OnBoarding -> {
            OnBoardingScreenCompose(appSharedRepository) {
              // Finishing onboarding clears the stack and starts user-data completion with no
              // sign-in parameter.
              screensNavigator.replaceAll(AppMainScreensNavigation.CompleteUSerData(signInParam = null))
            }
          }
          is AppMainScreensNavigation.CompleteUSerData -> {
            // When data is completed, the user and user type pick the home screen through
            // screenForUser, and that home replaces the whole stack. A sent code opens
            // Verification as a first-time flow: isForget and isNotCompleted are false, and the
            // password entered here is carried along.
            CompleteUserDataActivity(
              signInParam = screen.signInParam,
              appSharedRepository = appSharedRepository,
              onUserDataCompleted = { user, userType ->
                screensNavigator.replaceAll(screenForUser(null, user, userType))
              },
              openParentAppGoal = { screensNavigator.c(AppMainScreensNavigation.ParentGoal) },
              openParentAddNursery = {
                screensNavigator.c(AppMainScreensNavigation.NurseryOnBoarding)
              },
              onSendingCodeSuccessful = { phone, password ->
                screensNavigator.c(
                  AppMainScreensNavigation.Verification(
                    phone = phone,
                    password = password,
                    isForget = false,
                    isNotCompleted = false,
                  )
                )
              },
            ) {}
          }
          is AppMainScreensNavigation.ParentGoal -> {
            ParentAppGoalCompose(
              appSharedRepository = appSharedRepository,
              openMainSignIn = { openMainSignIn(screensNavigator, it) },
              onSignInAsGuest = {
                screensNavigator.replaceAll(AppMainScreensNavigation.GuestHome(user = null))
              },
            ) {
              // pop reports whether anything was removed. With ParentGoal as the only entry, it
              // reports false and the host's onFinish is called instead. Every other screen's back
              // action below follows the same pattern.
              screensNavigator.pop { if (!it) onFinish() }
            }
          }
          is AppMainScreensNavigation.NurseryOnBoarding -> {
            // Here openMainSignIn clears the stack to GuestHome with no user, while adding a
            // nursery is handed to c.
            NurseryOnBoardingActivity(
              isSignIn = true,
              openMainSignIn = {
                screensNavigator.replaceAll(AppMainScreensNavigation.GuestHome(user = null))
              },
              openParentAddNursery = {
                screensNavigator.c(AppMainScreensNavigation.AddNursery)
              },
            ) {
              screensNavigator.pop { if (!it) onFinish() }
            }
          }
          is AppMainScreensNavigation.MainSign -> {
            // clearAll comes from the configuration, which openMainSignIn sets to true only when
            // it has also replaced the whole stack. A signed-in user's own type picks the home
            // screen.
            MainSignInActivity(
              clearAll = screen.clearAll,
              viewModel = mSignInViewModel,
              appSharedRepository = appSharedRepository,
              openCompleteUSerData = { screensNavigator.c(AppMainScreensNavigation.CompleteUSerData(it)) },
              openHome = { screensNavigator.replaceAll(screenForUser(null, it, it.type)) },
              onSignInWithGoogle = onSignInWithGoogle,
              openSignIn = { screensNavigator.c(AppMainScreensNavigation.SignIn) },
              openParentAddNursery = { screensNavigator.c(AppMainScreensNavigation.NurseryOnBoarding) },
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
          is AppMainScreensNavigation.ParentHome -> {
            // Both home screens can send the user back to main sign-in through openMainSignIn,
            // whose flag decides whether the existing stack is cleared.
            ParentHomeActivity(
              appSharedRepository = appSharedRepository,
              viewModel = mAppInfoViewModel,
              userViewModel = mNotificationViewModel,
              launchLink = launchLink,
              onLanguageChanged = onLanguageChanged,
              openPhoneGallery = openPhoneGallery,
              openMainSignIn = { openMainSignIn(screensNavigator, it) },
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
          is AppMainScreensNavigation.TeacherHome -> {
            // The notification count view model is passed as viewModel here, while the parent home
            // receives it as userViewModel.
            TeacherHomeActivity(
              appSharedRepository = appSharedRepository,
              viewModel = mNotificationViewModel,
              appInfoViewModel = mAppInfoViewModel,
              onLanguageChanged = onLanguageChanged,
              launchLink = launchLink,
              openPhoneGallery = openPhoneGallery,
              openMainSignIn = { openMainSignIn(screensNavigator, it) },
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
          is AppMainScreensNavigation.GuestHome -> {
            // The guest home covers several entry points. A returned user goes straight to their
            // home via replaceAll, and a sign-in parameter starts CompleteUSerData. Teacher
            // sign-in opens SignIn, and parent sign-in opens NurseryOnBoarding.
            GuestHomeActivity(
              appSharedRepository = appSharedRepository,
              viewModel = mNotificationViewModel,
              appInfoViewModel = mAppInfoViewModel,
              signInViewModel = mSignInViewModel,
              openCompleteUSerData = {
                screensNavigator.replaceAll(screenForUser(null, it, it.type))
              },
              openOnBoardingScreen = {
                screensNavigator.c(AppMainScreensNavigation.CompleteUSerData(signInParam = it))
              },
              onCreateAccount = { screensNavigator.c(AppMainScreensNavigation.Register) },
              onSignInWithGoogle = onSignInWithGoogle,
              onSignInWithTeacher = {
                screensNavigator.c(AppMainScreensNavigation.SignIn)
              },
              onSignInWithParent = {
                screensNavigator.c(AppMainScreensNavigation.NurseryOnBoarding)
              },
              openPhoneGallery = openPhoneGallery,
              launchLink = launchLink,
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
          is AppMainScreensNavigation.Register -> {
            // Registration continues in the complete-user-data screen, which takes Register's place
            LaunchedEffect(Unit) { screensNavigator.replaceCurrent(AppMainScreensNavigation.CompleteUSerData(signInParam = null)) }
          }
          is AppMainScreensNavigation.SignIn -> {
            // SignIn starts Verification without a password and with isForget taken from the
            // screen, so one verification route serves both sign-in and password recovery.
            SignInActivity(
              openVerificationScreen = { isForget, phone ->
                screensNavigator.c(
                  AppMainScreensNavigation.Verification(
                    phone = phone,
                    isForget = isForget,
                    isNotCompleted = false,
                    password = null,
                  )
                )
              },
              openHome = { screensNavigator.replaceAll(screenForUser(null, it, it.type)) },
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
          is AppMainScreensNavigation.Verification -> {
            // The OTP is not kept in Verification. It is carried into CreatePassword together with
            // this configuration's phone and its isForget flag, which becomes isForgetPassword.
            VerificationActivity(
              phone = screen.phone,
              isNotCompleted = screen.isNotCompleted,
              password = screen.password,
              openCreatePasswordScreen = { otp ->
                screensNavigator.c(
                  AppMainScreensNavigation.CreatePassword(
                    phone = screen.phone,
                    code = otp,
                    isForgetPassword = screen.isForget,
                  )
                )
              },
              openHome = { screensNavigator.replaceAll(screenForUser(null, it, it.type)) },
              onFinish = { screensNavigator.pop { if (!it) onFinish() } },
            )
          }
          is AppMainScreensNavigation.CreatePassword -> {
            // Creating the password ends the flow by replacing the stack with the home screen for
            // the returned user.
            CreatePasswordActivity(
              phone = screen.phone,
              code = screen.code,
              isForgetPassword = screen.isForgetPassword,
              openHome = { screensNavigator.replaceAll(screenForUser(null, it, it.type)) },
              onFinish = { screensNavigator.pop { if (!it) onFinish() } },
            )
          }
          is AppMainScreensNavigation.None -> {}
          is AppMainScreensNavigation.AddNursery -> {
            // Adding a nursery also clears the stack, to GuestHome with no user, rather than
            // opening a signed-in home.
            AddNurseryActivity(
              clearAllStacks = true,
              isForSign = false,
              openHome = { screensNavigator.replaceAll(AppMainScreensNavigation.GuestHome(user = null)) },
            ) { screensNavigator.pop { if (!it) onFinish() } }
          }
        }
      }

      // Read during composition, because the stack has to be created from the component context
      // that hosts this content.
      val componentContext = LocalComponentContext.current
      // Remembered so the stack is created only once per composition. The initial stack holds only
      // Splash, and the key is fixed, so a recreated activity restores the saved stack under it.
      val childStack = remember {
        componentContext.childStack(
          screensNavigator,
          { listOf(AppMainScreensNavigation.Splash) },
          AppMainScreensNavigation::class,
          "DefaultChildStack",
          true,
          true,
        ) { _, childComponentContext -> childComponentContext }
      }

      // Children renders the active child and slides between stack changes. key ties each screen's
      // remembered state to its configuration, so a new configuration, even of the same type with
      // other field values, composes from fresh state.
      Children(childStack, Modifier, stackAnimation(slide())) { child ->
        key(child.configuration) { screenContent(child.configuration) }
      }
    }
  }
}

/**
 * Takes the same parameters as MainActivityContent in a different order; the named arguments below
 * make that reordering harmless.
 */
@Composable
fun MainScreenActivity(
    appSharedRepository: AppSharedRepository,
    mAppInfoViewModel: AppInfoViewModel,
    mNotificationViewModel: CMCountViewModel,
    mSignInViewModel: SignInViewModel,
    onSignInWithGoogle: () -> Unit,
    openPhoneGallery: () -> Unit,
    launchLink: (String) -> Unit,
    onLanguageChanged: (String) -> Unit,
    onFinish: () -> Unit,
) {
  // Every argument is forwarded unchanged. This wrapper only adds its own back handler, composed
  // first so that the content's handlers take precedence over it.
  BackHandler { onFinish() }
  MainActivityContent(
    appSharedRepository = appSharedRepository,
    mAppInfoViewModel = mAppInfoViewModel,
    onSignInWithGoogle = onSignInWithGoogle,
    mNotificationViewModel = mNotificationViewModel,
    onLanguageChanged = onLanguageChanged,
    launchLink = launchLink,
    openPhoneGallery = openPhoneGallery,
    mSignInViewModel = mSignInViewModel,
    onFinish = onFinish
  )
}

/**
 * Reaches the main sign-in screen in one of two ways, chosen by isForSignIn, which is also passed
 * on as clearAll.
 */
fun openMainSignIn(
    navigation: b_2<AppMainScreensNavigation>,
    isForSignIn: Boolean,
) {
  // For example, isForSignIn = true leaves the stack holding just MainSign(clearAll = true), so
  // back from it pops nothing and calls onFinish. False hands MainSign(clearAll = false) to c
  // without clearing the stack.
  if (isForSignIn) {
    navigation.replaceAll(
      AppMainScreensNavigation.MainSign(clearAll = isForSignIn)
    )
  } else {
    navigation.c(AppMainScreensNavigation.MainSign(clearAll = isForSignIn))
  }
}
