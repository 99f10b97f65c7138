package colors

/** The palette under this import name: see theme.AppColors. */
typealias AppColors = theme.AppColors
