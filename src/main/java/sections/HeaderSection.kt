package sections

import androidx.compose.runtime.Composable
import actions.ActionButton

/**
 * The header's end for the nursery's own account ([id] is the nursery shown, [userID] the
 * signed-in account, the same for an owner): an owner neither applies nor joins, and shares the
 * nursery's link. Written from its caller, NurseryDetailsCard.
 */
@Composable
fun HeaderSection(id: String, userID: String) {
    ActionButton()
}
