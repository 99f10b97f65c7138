/*
 * Chooses a string table once, at class load, based on LocaleDefaults.language.
 */
package theme;

import app.locale.LocaleDefaults;
import app.localization.AppStrings;
import app.localization.AppStrings2;

/**
 * Global access point for localized strings.
 */
public abstract class LocalizedStrings {
    /**
     * A language of "ar" selects AppStrings.strings, and any other value takes AppStrings2's
     * table. The field is not final, so reassigning it changes what getStrings returns.
     */
    public static app.localization.LocalizedStrings strings =
            LocaleDefaults.language.equals("ar") ? AppStrings.strings : AppStrings2.INSTANCE.getStrings();

    public static app.localization.LocalizedStrings getStrings() {
        return strings;
    }
}
