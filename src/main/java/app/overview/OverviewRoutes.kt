package app.overview

import kotlinx.serialization.Serializable

// Routes app.screens.NavigationAction (cases 4 and 6) opens; nothing else names them.

@Serializable
data object OverviewRoute

@Serializable
data object OverviewDetailRoute
