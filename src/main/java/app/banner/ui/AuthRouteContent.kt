/*
 * Renders one of four sign-in or registration destinations, chosen by the kind passed at
 * construction; a navigation graph calls invoke as the composable body with the animated scope and
 * the back-stack entry. Kinds 0 and 2 read typed arguments from the entry. Kind 1 only redirects
 * to LoginRoute, and any other kind shows the sign-in content with no prefilled phone. Each
 * callback is built inside remember keyed on navController, so the same handler instance survives
 * recomposition until the controller changes. The number given to each handler selects the branch
 * that handler runs when the screen fires it.
 */
package app.banner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import kotlinx.serialization.builtins.nullable
import app.errors.ValueFormats
import app.navigation.NavigationActions
import routes.LoginRoute
import routes.PhoneSignInRouteArgs
import app.screens.NavigationAction
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.view.CompleteUserDataScreen
import com.soldenor.modules.usermanagement.presentation.view.signInMainContent

/**
 * kind is fixed for the life of an instance, so an instance always renders the same branch, and
 * every value other than 0, 1 and 2 falls to the else branch. scope is accepted to fit the
 * destination signature but is not read.
 */
class AuthRouteContent(private val navController: NavHostController, private val kind: Int) { @Composable public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { when (kind) { 0 -> {
                        // toRoute rebuilds LoginRoute from the entry's arguments, so this branch
                        // only works on a destination registered for LoginRoute.
                        val entryInfo = entry.toRoute<LoginRoute>()
                        val socialParam = entryInfo.socialParam
                        // socialParam is optional: missing or the JSON text null (the sign-in's
                        // register link sends that) passes null to CompleteUserDataScreen.
                        val param = if (socialParam != null) ValueFormats.json.decodeFromString(SignInSocialParam.serializer().nullable, socialParam) else null
                        // openVerification is PhoneAuthCallback branch 2, which takes
                        // (countryCode, phone, password) and opens the verification route with
                        // hide forced to false. The other three are plain navigation handlers
                        // picked by number.
                        val openHomeScreen = remember(navController) { ScreenEventHandler(navController, 0) }
                        val openVerification = remember(navController) { PhoneAuthCallback(navController, 2) }
                        val onLoginClick = remember(navController) { ScreenEventHandler(navController, 1) }
                        val onFinish = remember(navController) { NavigationAction(navController, 18) }
                        CompleteUserDataScreen(param, openHomeScreen, openVerification, onLoginClick, onFinish)
                    }
                     1 -> {
                        // This navigates once when the entry enters composition, not on each
                        // recomposition, and draws nothing itself.
                        LaunchedEffect(navController) {
                            // With a null socialParam, the LoginRoute destination skips JSON
                            // decoding and hands CompleteUserDataScreen a null param.
                            navController.navigate(LoginRoute(null))
                        }
                    }
                     2 -> {
                        // phone is passed to the sign-in content unchanged and may prefill the
                        // field.
                        val entryInfo = entry.toRoute<PhoneSignInRouteArgs>()
                        val phone = entryInfo.phone
                        // Egypt's dialing code when the route carries none
                        val countryCode = entryInfo.countryCode ?: "+20"
                        // PhoneAuthCallback branch 1 takes (countryCode, hide, phone) and opens
                        // CommunityDetailRouteArgs with no password.
                        val onVerificationAction = remember(navController) { PhoneAuthCallback(navController, 1) }
                        val onSignInDone = remember(navController) { NavigationActions(navController, 9) }
                        val onSkipClick = remember(navController) { NavigationAction(navController, 16) }
                        val onRegisterClick = remember(navController) { NavigationActions(navController, 10) }
                        val onBackPress = remember(navController) { NavigationAction(navController, 17) }
                        // The fourth argument is true here and false in the else branch. Apart
                        // from that, the two branches differ only in the prefilled phone and code
                        // and in the handler numbers.
                        signInMainContent(phone, countryCode, onVerificationAction, true, onSignInDone, onSkipClick, onRegisterClick, onBackPress)
                    }
                     else -> {
                        // PhoneAuthCallback branch 0 builds the same route as branch 1, from the
                        // same argument order.
                        val onVerificationAction = remember(navController) { PhoneAuthCallback(navController, 0) }
                        val onSignInDone = remember(navController) { NavigationActions(navController, 6) }
                        val onSkipClick = remember(navController) { NavigationAction(navController, 13) }
                        val onRegisterClick = remember(navController) { NavigationActions(navController, 7) }
                        val onBackPress = remember(navController) { NavigationAction(navController, 14) }
                        // No route arguments are read here, so the phone starts empty and the code
                        // is the same "+20" default used above.
                        signInMainContent("", "+20", onVerificationAction, false, onSignInDone, onSkipClick, onRegisterClick, onBackPress)
                    } } } }
