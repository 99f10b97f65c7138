package theme;

import app.locale.LocaleDefaults;
import app.localization.ArabicStrings;
import app.localization.EnglishStrings;

/**
 * Global access point for localized strings.
 */
public abstract class LocalizedStrings {
    /**
     * Chosen once when the class loads. Only the exact value "ar" selects Arabic; anything else
     * gives English.
     */
    public static app.localization.LocalizedStrings strings =
            LocaleDefaults.language.equals("ar") ? ArabicStrings.INSTANCE : EnglishStrings.INSTANCE;

    public static app.localization.LocalizedStrings getStrings() {
        return strings;
    }
}
