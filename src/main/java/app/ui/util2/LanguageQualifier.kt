/*
 * Wraps a language string as a Qualifier with a custom string form.
 */
package app.ui.util2

data class LanguageQualifier(val language: String) : Qualifier {

    override fun toString(): String = "LanguageQualifier(language='$language')"
}
