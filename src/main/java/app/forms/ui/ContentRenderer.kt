/*
 * Draws one of several fixed UI pieces chosen by `kind`, with `text` as the displayed string. The
 * argument is read only by kind 3, where it must be a ColumnScope, and by kinds outside 0 to 4,
 * where it must be PaddingValues; kinds 0, 1, 2 and 4 ignore it. The default kind 4 draws an icon
 * followed by a title.
 */
package app.forms.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AccentColor
import colors.BackgroundColor
import colors.TitleColor
import com.soldenor.BottomContentPadding
import com.soldenor.modules.attendance.add.presentation.view.StatCardPlaceholder
import com.soldenor.modules.base.presentation.view.ui.DescriptionText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.usermanagement.presentation.view.ui.otpDigit
import components.LoadingIndicator
import components.ResourceImage
import drawables.Drawables

class ContentRenderer(
    val text: String?,
    val kind: Int = 4
) : @Composable (Any?) -> Unit {

    @Composable
    @Suppress("CognitiveComplexMethod")
    override fun invoke(p1: Any?) = when (kind) {
        // Throws NullPointerException when `text` is null.
        0 -> Text(text!!)
        // A null `text` draws an empty string in the error colour.
        1 -> Text(
            text ?: "",
            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
        // The passed-in inner field is not drawn; only the six digit cells are.
        2 -> Row(horizontalArrangement = Arrangement.Center) {
            // Each of the six cells gets its index and the whole text. An 8 dp spacer follows
            // every cell, the last one included, so the row ends with an 8 dp gap.
            repeat(6) {
                otpDigit(it, text)
                Spacer(Modifier.width(8.dp))
            }
        }

        4 -> Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResourceImage(resource = Drawables.cardIcon.value)
            Spacer(Modifier.width(8.dp))
            ToolBarTitleText(modifier = Modifier, text = text, color = TitleColor)
        }

        // The ColumnScope receiver is needed for `align`, which centres the indicator
        // horizontally.
        3 -> with(p1 as ColumnScope) {
            LoadingIndicator(
                Modifier.padding(10.dp).size(35.dp).align(Alignment.CenterHorizontally),
                3,
                AccentColor
            )
            // With null text only the indicator is shown.
            if (text != null) {
                DescriptionText(text = text, modifier = Modifier.padding(10.dp))
            }
        }

        else -> Box(
            modifier = Modifier
                .background(BackgroundColor)
                .fillMaxSize()
                .padding(top = (p1 as PaddingValues).calculateTopPadding(), bottom = BottomContentPadding)
        ) {
            // The box fills the available space with the background colour. Its top padding comes
            // from the passed PaddingValues and its bottom padding is fixed, and the placeholder
            // is drawn inside that padding.
            StatCardPlaceholder(text)
        }
    }

}
