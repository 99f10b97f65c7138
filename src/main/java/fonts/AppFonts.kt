package fonts

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The font weights the screens use by role (chosen vs. not chosen, counters, titles). */
object AppFonts {
    val selected: FontWeight = FontWeight.SemiBold
    val unselected: FontWeight = FontWeight.Normal
    val selectedFont: FontWeight = selected
    val unselectedFont: FontWeight = unselected
    val counter: FontWeight = FontWeight.Bold
    val countFont: FontWeight = counter
    val titleWeight: FontWeight = FontWeight.SemiBold
    val medium: FontFamily = FontFamily.Default
}
