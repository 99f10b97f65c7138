package theme

/** The palette under the name some screens import: the same colours as AppColors. */
typealias Palette = AppColors
