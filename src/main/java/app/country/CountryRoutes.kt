package app.country

import kotlinx.serialization.Serializable

// Routes app.screens.NavigationAction (cases 8 and 9) opens; nothing else names them.

@Serializable
data object CountryRoute

@Serializable
class CountryPickerRoute
