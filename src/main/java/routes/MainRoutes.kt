package routes

import kotlinx.serialization.Serializable

/*
 * Destinations of the main graph (app/navigation/RouteBuilderLambda kind 4), used as type-safe
 * Navigation-Compose routes. Callers imported them under several packages (app.routes, navigation,
 * app.navigation.routes, app.model, auth); they are pointed here. Fields are those the route
 * contents read with toRoute and the navigating callers pass.
 */

/** Where the splash decides the first destination; the graph's start destination. */
@Serializable
data object HomeRoute

/** Start destinations the splash resolves a user to (resolveDestination). */
sealed interface UserDestination

/** Parent home. */
@Serializable
data object SearchRoute : UserDestination

/** Teacher home. */
@Serializable
data object UploadRoute : UserDestination

/** Guest home, where a user without an account starts. */
@Serializable
data object NotificationsRoute : UserDestination

@Serializable
data object ProfileRoute

/** Completing the user's data; [socialParam] is a JSON-encoded SignInSocialParam or null. */
@Serializable
data class LoginRoute(val socialParam: String? = null)

/** Opens the login route in its place. */
@Serializable
data object ChatRoute

/** Phone sign-in with a prefilled phone; a null [countryCode] means the default one. */
@Serializable
data class PhoneSignInRouteArgs(val phone: String = "", val countryCode: String? = null)

/** The main sign-in screen; [clearAll] opens it in place of the current screen. */
@Serializable
data class FollowersRoute(val clearAll: Boolean = false)

/** Code verification of [phone]; [password] is set when it follows a password entry. */
@Serializable
data class CommunityDetailRouteArgs(
    val phone: String,
    val countryCode: String,
    val hide: Boolean,
    val password: String? = null,
)

/** Creating a password for [phone] after it was verified with [code]. */
@Serializable
data class BlockedUsersRoute(
    val phone: String,
    val countryCode: String,
    val code: String,
    val hide: Boolean,
)

@Serializable
data object PrivacyRoute

@Serializable
data object SettingsRoute

/** Adding or editing an event's album; [albumUIModel] is a JSON-encoded GalleryUIModel or null. */
@Serializable
data class EventDetailsArgs(val albumUIModel: String? = null)
