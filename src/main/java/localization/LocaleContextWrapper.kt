/*
 * Points the app's resources at the language LocaleDefaults holds, in two ways: wrap returns a new
 * context that carries it, and applyLocale rewrites an existing context's resources in place.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import app.locale.LocaleDefaults
import java.util.Locale

/** Gives the app's contexts the language LocaleDefaults holds (and its layout direction). */
object LocaleContextWrapper {
    fun wrap(base: Context, defaults: LocaleDefaults): Context {
        val locale = Locale(LocaleDefaults.language)
        // This also changes the process-wide default locale, which Attendance.label reads to
        // choose Arabic.
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        // Layout direction follows the locale, so Arabic lays screens out right to left.
        configuration.setLayoutDirection(locale)
        return base.createConfigurationContext(configuration)
    }
}

object LocaleHelper {
    /** Applies LocaleDefaults' language to [context]'s resources. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, defaults: LocaleDefaults) {
        val locale = Locale(LocaleDefaults.language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
