package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's named text styles (sizes and weights only; screens give the colour): body copy, button
 * captions, selected and unselected choice labels, and the small status / label chips.
 */
object AppTextStyles {

    /** Small caption on a chip or tag (e.g. an invoice's status column). */
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

    /** A status badge's text: small and bold so it reads on a tinted background. */
    val status: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

    /** Ordinary body text. */
    fun body(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)

    /** A button's caption. */
    fun button(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

    /** The label of the chosen entry in a list of choices. */
    fun selectedText(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

    /** The label of an entry that isn't chosen. */
    fun regularText(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
}
