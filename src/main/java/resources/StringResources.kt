package resources

/** The current text table's holder under this import name: see theme.LocalizedStrings. */
typealias StringResources = app.localization.LocalizedStrings
