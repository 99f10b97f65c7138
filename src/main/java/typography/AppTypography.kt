package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * The app's text styles by role (the screens read some as values, some as calls; both give the
 * same style): body and bold text, titles, small status and navigation labels, links.
 */
object AppTypography {
    val fontFamily: FontFamily = FontFamily.Default

    val body: TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val bodyStyle: TextStyle = body
    val medium: TextStyle = body.copy(fontWeight = FontWeight.Medium)
    val titleStyle: TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    val labelMediumBold: TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val navigationLabel: TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 11.sp, fontWeight = FontWeight.Medium)
    val linkStyle: TextStyle = body.copy(color = AppColors.primary, textDecoration = TextDecoration.Underline)

    fun regular(): TextStyle = body
    fun medium(): TextStyle = medium
    fun bold(): TextStyle = body.copy(fontWeight = FontWeight.Bold)
    fun titleStyle(): TextStyle = titleStyle
    fun statusStyle(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}
