package localization

import app.locale.LocaleDefaults
import app.localization.LocalizedStrings

/** The current text table's holder under this import name: see theme.LocalizedStrings. */
typealias StringResources = LocalizedStrings

object LocalizationState {
    var strings: LocalizedStrings
        get() = theme.LocalizedStrings.strings
        set(value) { theme.LocalizedStrings.strings = value }
}

/** The language the app shows, as LocaleDefaults holds it. */
object Language {
    val CURRENT: String get() = LocaleDefaults.language
}

/** The current language's text table, under the name the view models import. */
val localizedStrings: LocalizedStrings get() = theme.LocalizedStrings.strings
