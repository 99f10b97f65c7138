/*
 * Draws a labeled layout chosen by `kind`, passing `modifier`, `label` and the `content` callback
 * along. The default kind 1 builds its own column with the label as a heading and a full-width
 * button that runs `content` when tapped. Kinds 0, 2 and 3, and any other value, hand all three to
 * other composables.
 */
package app.forms.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ToolBar
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.chat.presentation.view.childViewDialog
import com.soldenor.modules.posts.presentation.view.selectableOption
import sections.TitledActionSection
import theme.LocalizedStrings

class LabeledRowRenderer(
    val modifier: Modifier,
    val content: () -> Unit,
    val label: String,
    val kind: Int = 1
) : @Composable () -> Unit {

    // `changed` is not used.
    constructor(modifier: Modifier, label: String, content: () -> Unit, changed: Int, kind: Int) :
        this(modifier, content, label, kind)

    @Composable
    override fun invoke() {
        // Any kind outside 0 to 3, negative values included, goes to childViewDialog.
        when (kind) {
            0 -> TitledActionSection(modifier, label, content)
            1 -> Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // `weight(1f)` gives this column all the height the button does not use, which
                // pushes the button to the bottom of the outer column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 30.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                ) {
                    ToolBarTitleText(text = label)
                }
                // Tapping calls `content` directly, and the button's label comes from
                // LocalizedStrings.
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    text = LocalizedStrings.buttonLabel,
                    onClick = content
                )
            }

            2 -> ToolBar(modifier, label, content)
            3 -> selectableOption(modifier, label, content)
            else -> childViewDialog(modifier, label, content)
        }
    }
}
