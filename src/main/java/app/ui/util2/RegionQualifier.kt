/*
 * Wraps a region string as a Qualifier and compares by region only.
 */
package app.ui.util2

data class RegionQualifier(val region: String) : Qualifier {

    override fun toString(): String = "RegionQualifier(region='$region')"
}
