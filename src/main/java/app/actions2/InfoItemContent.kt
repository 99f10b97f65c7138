/*
 * Renders a single report info row inside a lazy list item. It picks one of nine icon and label
 * pairs from kind and passes them, with the shared InfoUI, to ResourceFactory.infoRow. Each
 * invocation casts the composer to d_2 and tests the changed flags through it. It then either
 * builds the row or calls R on the composer instead. Every branch uses the same modifier arguments
 * and the same trailing 6, so only the icon and label differ between kinds.
 */
package app.actions2

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import components.ResourceFactory
import app.resources.drawables.DrawableResources
import app.resources.drawables.DrawableResources2
import theme.LocalizedStrings
import org.jetbrains.compose.resources.DrawableResource

// Draws one info row of a report; kind selects its icon and label.
class InfoItemContent(
    private val info: InfoUI,
    private val kind: Int
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Called with the item scope, the composer and the changed bit flags; the info and kind
     * captured at construction are the only other inputs to the row.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The cast throws ClassCastException when the composer is not a d_2, before any branch
        // runs.
        val composerImpl = composer as d_2
        // Kinds 0 through 7 map one to one onto the first through eighth icon and label; any other
        // value, such as 8 or -1, falls to the else branch and uses the ninth pair.
        when (kind) {
            // The second argument is false only when bits 0x11 of changed equal exactly 16:
            // changed 16 masks to 16 and gives false, while changed 17 masks to 17 and 0 masks to
            // 0, both giving true. The low bit is passed on its own as the first argument.
            0 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                // Built again on every pass through this branch; the identical call with identical
                // arguments appears in all nine branches.
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                // Some icons come from a function call and others from a property's value; both
                // feed the same resource parameter of infoRow.
                val resource = DrawableResources2.firstInfoIcon()
                val label = LocalizedStrings.strings.firstInfoLabel
                // The label comes from LocalizedStrings.strings at call time, so it follows
                // whatever strings object is current when the row is drawn.
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                // Taken when O returns false; no row is built in this pass.
                composerImpl.R()
            }

            1 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = DrawableResources.secondInfoIcon()
                val label = LocalizedStrings.strings.secondInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            2 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                // The cast throws ClassCastException if the property holds anything other than a
                // DrawableResource; kinds 4, 5 and 6 and the else branch rely on the same kind of
                // cast.
                val resource = (DrawableResources.thirdInfoIcon.value as DrawableResource)
                val label = LocalizedStrings.strings.thirdInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            3 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = DrawableResources2.fourthInfoIcon()
                val label = LocalizedStrings.strings.fourthInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            4 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = (DrawableResources.fifthInfoIcon.value as DrawableResource)
                val label = LocalizedStrings.strings.fifthInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            5 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = (DrawableResources.sixthInfoIcon.value as DrawableResource)
                val label = LocalizedStrings.strings.sixthInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            6 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = (DrawableResources2.seventhInfoIcon.value as DrawableResource)
                val label = LocalizedStrings.strings.seventhInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            7 -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = DrawableResources2.eighthInfoIcon()
                val label = LocalizedStrings.strings.eighthInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }

            else -> if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                // Reached for every kind outside 0 to 7, so an unexpected kind shows the ninth
                // icon and label rather than leaving the item empty.
                val modifier = c_2.q(s_2.d(Modifier, 1.0f), 0f, 10, 0f, 0f, 13)
                val resource = (DrawableResources.ninthInfoIcon.value as DrawableResource)
                val label = LocalizedStrings.strings.ninthInfoLabel
                ResourceFactory.infoRow(modifier, info, label, resource, composerImpl, 6)
            } else {
                composerImpl.R()
            }
        }
    }
}
