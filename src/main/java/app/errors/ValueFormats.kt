/*
 * Formats numbers for display and holds one shared Json configuration.
 */
package app.errors

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import theme.LocalizedStrings

object ValueFormats {
    fun formatFloat(value: Float): String {
        val unit = LocalizedStrings.strings.unitSuffix
        var scale = 1
        // scale ends at 100, giving two decimal places.
        repeat(2) { scale *= 10 }
        val factor = scale.toFloat()
        val rounded = (value * factor).roundToInt()
        // Splits the rounded value into fraction and whole parts; for example, 3.14159 rounds to
        // 314, which gives 14/100 + 3, about 3.14, followed by the unit.
        val result = rounded % scale / factor + (rounded / scale).toFloat()
        return result.toString() + " $unit"
    }

    /**
     * Both thresholds use > 1, so 1,500,000 gives 1 at the first test and falls through to
     * "1500k", 2,000,000 gives "2m", and 1,999 prints as is.
     */
    fun formatCount(count: Int): String =
        when {
            (abs(count / 1000000) > 1) -> {
                "${(count / 1000000)}m"
            }

            (abs(count / 1000) > 1) -> {
                "${count / 1000}k"
            }

            else -> {
                count.toString()
            }
        }

    @Suppress("MemberVisibilityCanBePrivate")
    fun formatParsed(text: String): String {
        val unit = LocalizedStrings.strings.unitSuffix
        var scale = 1
        repeat(2) { scale *= 10 }
        // Text that does not parse as a number gives null, and the result then reads "null" plus
        // the unit.
        val rounded = text.toDoubleOrNull()?.let { (it * scale).roundToInt() }
        val result =
            rounded?.let { value ->
                (value % scale).toFloat() / scale + (value / scale).toFloat()
            }
        return "$result $unit"
    }

    val json =
        Json {
            prettyPrint = false
            // Extra keys in the input are ignored instead of failing decoding.
            ignoreUnknownKeys = true
            // Invalid input values, such as null for a non-null property that has a default, are
            // replaced by that default.
            coerceInputValues = true
        }
}
