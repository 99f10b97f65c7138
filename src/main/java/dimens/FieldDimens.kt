package dimens

import androidx.compose.ui.unit.dp

/** The corner radius of the form fields drawn by hand (the birth-date field). */
val FieldCornerRadius = 10.dp
