package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Bold text styles by size, as the radio rows read them (unselected 12 sp, selected 14 sp). */
object TBase {
    val bold12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val bold14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
