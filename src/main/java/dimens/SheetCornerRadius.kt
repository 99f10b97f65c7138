package dimens

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/*
 * The sheets' top corner radius under the names the countries sheets call: the same 16dp as
 * defaultCornerRadius, in pixels (RoundedCornerShape takes pixels).
 */

fun cornerRadius(context: Context): Float = defaultCornerRadius(context)

fun Density.cornerRadius(): Float = 16.dp.toPx()
