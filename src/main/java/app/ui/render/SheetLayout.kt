/*
 * Builds a dialog surface as a composable lambda, so nothing is laid out until the caller invokes
 * the result. The surface uses the theme's extraLarge shape for both its outline and its painted
 * background, and it takes its height from the minimum intrinsic height of its content.
 */
package app.ui.render

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.TitleText

// Dialog surface with a title, custom header content and a row of actions followed by the two buttons.
internal fun SheetLayout(
    title: String,
    header: @Composable () -> Unit,
    body: @Composable RowScope.() -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
): @Composable () -> Unit = {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.extraLarge),
        tonalElevation = 6.dp
    ) {
        // Inside 24dp of padding, the title, the header and the action row are stacked and
        // centered horizontally.
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                text = title
            )
            header()
            // body runs in RowScope, so it can use weight or alignment in this 40dp-high row.
            Row(modifier = Modifier.height(40.dp).fillMaxWidth()) {
                body()
                // The spacer takes all leftover width, which pushes both buttons to the row's end.
                Spacer(Modifier.weight(1f))
                // Button labels come from PlayerControlsComposables, and confirm always comes
                // before cancel.
                TextButton(onClick = onConfirm, content = PlayerControlsComposables.confirmButtonLabel)
                TextButton(onClick = onCancel, content = PlayerControlsComposables.cancelButtonLabel)
            }
        }
    }
}
