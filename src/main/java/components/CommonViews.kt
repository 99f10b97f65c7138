/*
 * Small shared composables: a titled dialog card, the app's progress spinner, a resource image,
 * and an icon drawn from either a drawable or a vector. Each passes a null content description, so
 * none of them gives accessibility services a description of its own. Colours default to the
 * theme's AppColors.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import theme.AppColors

/** A dialog card with an optional [title] over the caller's [content]; back or outside closes it. */
@Composable
fun AppDialog(
    title: String? = null,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Back and a tap outside only call onDismiss, which does nothing by default. Removing the
    // dialog is up to the caller, who stops composing AppDialog.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(12.dp), color = AppColors.white) {
            Column(modifier = Modifier.padding(16.dp)) {
                // A null title leaves no header, and none of its bottom spacing, above the
                // content.
                if (title != null) {
                    Text(
                        text = title,
                        color = AppColors.titleText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                    )
                }
                content()
            }
        }
    }
}

/** The app's spinner: a ring of [strokeWidth] dp in [color]. */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    strokeWidth: Int = 3,
    color: Color = AppColors.progress,
) {
    // strokeWidth is taken as whole dp, so the default 3 draws a 3.dp ring.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth.dp)
}

/** A drawable of the app's Compose resources, without a content description. */
@Composable
fun ResourceImage(
    modifier: Modifier = Modifier,
    resource: DrawableResource,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    Image(painterResource(resource), contentDescription = null, modifier = modifier, contentScale = contentScale, colorFilter = colorFilter)
}

/**
 * An icon from the app's drawables ([icon]) or a vector ([imageVector]), tinted [tint] (the
 * drawable's own colours when unspecified).
 */
@Composable
fun AppIcon(
    modifier: Modifier = Modifier,
    icon: DrawableResource? = null,
    imageVector: ImageVector? = null,
    tint: Color = Color.Unspecified,
) {
    // The drawable wins when both are given. With neither, no branch matches and nothing is drawn.
    when {
        // The default Color.Unspecified tint leaves the painter's own colours as they are.
        icon != null -> Icon(painterResource(icon), contentDescription = null, modifier = modifier, tint = tint)
        imageVector != null -> Icon(imageVector, contentDescription = null, modifier = modifier, tint = tint)
    }
}
