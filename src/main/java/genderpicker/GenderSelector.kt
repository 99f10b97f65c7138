/*
 * Draws a row of filter chips, one per Gender entry, spaced 8 dp apart, with an optional error
 * text below. The chip equal to value is shown selected. Selection is not held here: a tap only
 * reports the gender through onSelect, and the caller must pass the new value back.
 */
package genderpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.SmallText
import theme.AppColors
import theme.LocalizedStrings

/** Male / female choice of the registration form; [error] shows under it. */
@Composable
fun genderSelector(
    modifier: Modifier = Modifier,
    value: Gender?,
    error: String? = null,
    onSelect: (Gender) -> Unit,
) {
    Column(modifier = modifier) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // With value null no chip is selected. Tapping the chip that is already selected calls
            // onSelect again with the same gender. MALE gets the male text and any other entry the
            // female text.
            Gender.entries.forEach { gender ->
                FilterChip(
                    selected = gender == value,
                    onClick = { onSelect(gender) },
                    label = {
                        Text(if (gender == Gender.MALE) LocalizedStrings.strings.male else LocalizedStrings.strings.female)
                    },
                )
            }
        }
        // Shown only for a non-null error, under the chips.
        error?.let { SmallText(text = it, color = AppColors.error) }
    }
}
