package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The nursery's rating figure beside its star. */
fun ratingTextStyle(): TextStyle = AppTypography.body.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
