/*
 * Renders a padded, centered column of labeled icon rows, one per item, with a one-dp divider
 * between neighbours. The kind argument decides how every item is read: 0 casts each to
 * MiniChildModel and any other value casts each to UserMini, so the list must match its kind or
 * the cast throws. Each row's click handler is remembered against onSelect and its item, so
 * recomposition reuses the same handler until either changes.
 */
package app.nav.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.UserSelectAction
import app.ui.lambdas.BoundCallback
import app.modifiers.clickable
import app.serial.builtin2.MiniChildModel
import app.theme.IconResources
import com.soldenor.modules.profile.presentation.view.ProfileComposables
import com.soldenor.modules.usermanagement.data.model.UserMini

@Composable
fun AvatarRowContent(
    kind: Int,
    onSelect: (String) -> Unit,
    items: List<Any>
) = Column(
    Modifier.padding(10.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    items.forEachIndexed { index, item ->
        val rowModifier = Modifier.fillMaxWidth()
        if (kind == 0) {
            val child = item as MiniChildModel
            val onClick = remember(onSelect, child) { BoundCallback(29, onSelect, child) }
            ProfileComposables.LabeledIconRow(
                modifier = rowModifier.clickable(true, onClick),
                model = child.image,
                text = child.name
            )
        } else {
            val user = item as UserMini
            val onClick = remember(onSelect, user) { UserSelectAction(onSelect, user, 1) }
            ProfileComposables.LabeledIconRow(
                modifier = rowModifier.clickable(true, onClick),
                model = user.image,
                text = user.name
            )
        }
        // Only rows before the last get a divider; with three items, indices 0 and 1 pass, giving
        // two dividers.
        if (index < items.size - 1) {
            HorizontalDivider(thickness = 1.dp, color = IconResources.dividerColor)
        }
    }
}
