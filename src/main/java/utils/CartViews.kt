package utils

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException
import java.util.Locale

/** An amount with two decimals, as the cart shows its lines and totals: 25f gives "25.00". */
fun formatPrice(value: Number): String = String.format(Locale.US, "%.2f", value.toDouble())

/** A field's outline: one dp of [color] around rounded corners. */
fun Modifier.borderModifier(color: Color): Modifier = border(1.dp, color, RoundedCornerShape(10.dp))

/** The message a user is shown for this error ([fallback] where the error has none of its own). */
fun CustomException.userMessage(fallback: String?): String = ErrorMessages.userMessage(this, fallback)
