package components

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.composed
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import theme.AppColors
import theme.LocalizedStrings

/*
 * Small shared pieces the sign-in, verification and create-password screens import from
 * `components` (no other copy of them exists in the sources): a message dialog, the back arrow,
 * an image of a Compose drawable resource and the right-to-left mirroring of an icon.
 */

/**
 * A message in a dialog. [onAction] runs from the confirm button (labelled [actionLabel], or OK);
 * a dismiss button ([dismissLabel], or Cancel) shows only when [onDismiss] is given. Tapping
 * outside counts as dismissing, or as the action when there is no [onDismiss].
 */
@Composable
fun ActionMessage(
    message: String,
    onAction: () -> Unit,
    actionLabel: String? = null,
    dismissLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = { (onDismiss ?: onAction)() },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = onAction) { Text(actionLabel ?: LocalizedStrings.strings.ok, color = AppColors.primary) }
        },
        dismissButton = onDismiss?.let { dismiss ->
            { TextButton(onClick = dismiss) { Text(dismissLabel ?: LocalizedStrings.strings.cancel, color = AppColors.primary) } }
        },
    )
}

/** An error message in a dialog with one OK button; both OK and tapping outside dismiss it. */
@Composable
fun ErrorMessageIfAny(message: String, onDismiss: () -> Unit) = ActionMessage(message = message, onAction = onDismiss)

/** The back arrow of the sign-in screens, pointing the reading direction's way. */
@Composable
fun BackButtonIcon(modifier: Modifier = Modifier) =
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = modifier, tint = AppColors.titleText)

@Composable
fun BackButton(modifier: Modifier = Modifier) = BackButtonIcon(modifier)

/** A Compose drawable resource as an image. */
@Composable
fun AppImage(modifier: Modifier = Modifier, resource: DrawableResource, colorFilter: ColorFilter? = null) =
    Image(painter = painterResource(resource), contentDescription = null, modifier = modifier, colorFilter = colorFilter)

/** Mirrors the content horizontally in a right-to-left layout (arrows that point forward). */
fun Modifier.autoMirror(): Modifier = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}
