/*
 * Groups one language, region, theme and density qualifier into a single value for use as a key.
 * Two combinations are equal only when all four qualifiers are equal.
 */
package app.ui.util2

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.ThemeQualifier

class QualifierCombination(
    val languageQualifier: LanguageQualifier,
    val regionQualifier: RegionQualifier,
    val themeQualifier: ThemeQualifier,
    val densityQualifier: DensityQualifier,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as QualifierCombination
        if (languageQualifier != other.languageQualifier) return false
        if (regionQualifier != other.regionQualifier) return false
        if (themeQualifier != other.themeQualifier) return false
        return densityQualifier == other.densityQualifier
    }

    /**
     * Folds the four hashes in declaration order with multiplier 31. For example, hashes 1, 2, 3
     * and 4 give ((1*31+2)*31+3)*31+4 = 31810, and overflow wraps as Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = languageQualifier.hashCode()
        result = 31 * result + regionQualifier.hashCode()
        result = 31 * result + themeQualifier.hashCode()
        return 31 * result + densityQualifier.hashCode()
    }
}
