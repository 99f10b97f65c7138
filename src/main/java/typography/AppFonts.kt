package typography

import androidx.compose.ui.text.font.FontWeight

/** The font weights the list and check views switch between (selected rows bold). */
object AppFonts {
    val selectedFont = FontWeight.SemiBold
    val unselectedFont = FontWeight.Normal
}
