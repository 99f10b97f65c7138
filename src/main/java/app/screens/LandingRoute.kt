package app.screens

import kotlinx.serialization.Serializable

// Route app.screens.NavigationAction case 0 opens; nothing else names it.
@Serializable
data object LandingRoute
