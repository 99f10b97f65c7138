package strings

import app.localization.AppStrings
import app.localization.AppStrings2

/** The text tables under the names the screens import: one table type, one holder (theme.LocalizedStrings). */
typealias StringResources = app.localization.LocalizedStrings

val ArabicStrings: StringResources get() = AppStrings.strings
val EnglishStrings: StringResources get() = AppStrings2.strings

/** The current table, as `strings.appStrings` importers read it. */
val appStrings: StringResources get() = theme.LocalizedStrings.strings
