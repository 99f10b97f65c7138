package app.locale;

public final class LocaleDefaults {
    public static final LocaleDefaults DEFAULT = new LocaleDefaults();
    /**
     * Mutable and not final, so any assignment changes the language every reader sees.
     */
    public static String language = "en";

    /** Sets the language from the stored language id ("en", "ar"). */
    public static void setId(String id) {
        language = id;
    }
}
