package containers

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A card-like container (the order cards of app.orders.dispatch): [content] drawn on [color] in
 * [shape], raised by [elevation] dp. Written from its callers, which pass a rounded shape, a faint
 * tint and elevation 0.
 */
@Composable
fun LinearLayout(
    modifier: Modifier,
    shape: CornerBasedShape,
    color: Color,
    elevation: Int,
    content: @Composable () -> Unit,
) = Surface(modifier = modifier, shape = shape, color = color, shadowElevation = elevation.dp, content = content)
