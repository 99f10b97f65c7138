package app.banner.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.navigation.navigateToDestination
import app.navigation2.AIReportDetailsRoute
import routes.PhoneSignInRouteArgs
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.home.base.presentation.HandleGeneralScreensNavigation
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Several two-argument navigation callbacks sharing one class; [kind] selects which one runs:
 * - 0: navigates to the destination resolved for a user and user type.
 * - 1: navigates to the phone sign-in route with a phone number and country code.
 * - 2: renders the general screens navigation with the given composer.
 * - otherwise: navigates to the report details route with the report ID and the JSON-encoded report.
 *
 * @param navigator The navigator used by every callback.
 */
class ScreenEventHandler : Function2<Any?, Any?, Unit> {

    @JvmField
    val kind: Int

    @JvmField
    val navigator: NavHostController

    constructor(navigator: NavHostController, kind: Int) {
        this.kind = kind
        this.navigator = navigator
    }

    /**
     * The marker byte only keeps this signature apart from the two-argument constructor; it is
     * never read.
     */
    constructor(navigator: NavHostController, kind: Int, marker: Byte) {
        this.kind = kind
        this.navigator = navigator
    }

    /**
     * The casts below throw ClassCastException when the arguments do not match the types that kind
     * expects.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val user = p1 as UserEntity
                val userType = p2 as UserType
                val userDestination = resolveDestination(user, userType, false)
                navigator.navigateToDestination(userDestination)
            }
            1 -> {
                val phone = p1 as String
                val countryCode = p2 as String
                navigator.navigate(PhoneSignInRouteArgs(phone, countryCode))
            }
            2 -> {
                // The body of a composable lambda: the general screens navigation is composed with
                // the composer it is given.
                val composer = p1 as Composer
                composableLambdaInstance(-1, true) @androidx.compose.runtime.Composable {
                    HandleGeneralScreensNavigation(navigator)
                }.invoke(composer, 1)
            }
            else -> {
                val reportID = p1 as String
                // The response may be null, and the nullable serializer then encodes it as the
                // JSON literal null.
                val response = p2 as ReportDetailsResponse?
                navigator.navigate(
                    AIReportDetailsRoute(
                        reportID,
                        Json.encodeToString(ReportDetailsResponse.serializer().nullable, response)
                    )
                )
            }
        }
        // Unit is always returned, whichever callback ran.
        return Unit
    }

}
