package localization

import app.localization.LocalizedStrings

/** The text table of the language the app shows now. */
fun appStrings(): LocalizedStrings = LocalizationState.strings
