package extensions

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The height of a strip of [size] dp (its one caller: the banner row's bottom strip). */
fun Modifier.adaptiveSize(size: Int): Modifier = height(size.dp)
