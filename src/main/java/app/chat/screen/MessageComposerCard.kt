/*
 * Draws a message input row with an optional removable image thumbnail, a text field and an add
 * button inside a card, and a send toggle. The typed text lives in textState, which the caller
 * owns. The field writes each edit there and forwards it to onTextChange. The add button passes
 * the current text to onClick, and send passes it to onNext and then clears it. Both buttons
 * release focus through focusRequester before calling back.
 */
package app.chat.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.gallery.serializers.MediaUploadModel
import app.resources.drawables.DrawableResources
import app.resources.drawables.DrawableResources2
import app.ui.modifier.cardBackground
import app.ui.modifier.clickableIf
import app.ui.render.RenderIcon
import app.ui.theme.AppColors
import com.soldenor.modules.base.presentation.view.ui.IconToggle
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.gallery.base.presentation.view.ui.RemovableImageItem

class MessageComposerCard (
    private val image: MediaUploadModel?,
    private val isLocked: Boolean,
    private val isError: Boolean,
    private val focusRequester: FocusRequester,
    private val onNext: (String) -> Unit,
    private val onDelete: () -> Unit,
    private val label: String,
    private val onTextChange: (String) -> Unit,
    private val onClick: (String) -> Unit,
    private val textState: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail appears only when an image is attached; tapping it does nothing, and
            // removing it goes through onDelete.
            if (image != null) {
                RemovableImageItem(
                    modifier = Modifier.padding(start = 10.dp).size(60.dp),
                    item = image,
                    onDelete = onDelete,
                    onClick = {},
                )
            }
            // weight(1f) gives this card the width left over after the thumbnail and the send
            // toggle.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp)
                    .cardBackground(color = AppColors.inputBackground),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val state = textState.value
                // Because singleLine is false, the field can hold several lines, and its height
                // stays between 40 and 100 dp.
                TextFieldWithHolder(
                    labelText = label,
                    modifier = Modifier.weight(1f).heightIn(min = 40.dp, max = 100.dp),
                    maxLength = 0,
                    singleLine = false,
                    isError = isError,
                    value = state,
                    onValueChange = {
                        textState.value = it
                        onTextChange(it)
                    }
                )
                // The add icon is made clickable through clickableIf with !isLocked, so the lock
                // flag decides whether taps reach onClick.
                RenderIcon(
                    modifier = Modifier
                        .padding(5.dp)
                        .size(40.dp)
                        .clickableIf(enabled = !isLocked) {
                            focusRequester.freeFocus()
                            // Unlike send, this passes the text without clearing it, so the field
                            // keeps its content.
                            onClick(textState.value)
                        },
                    icon = DrawableResources.addIcon,
                )
            }
            // isLocked is passed as the toggle state, and the clickabled condition decides whether
            // taps run onToggle; with empty text and isError false it is false. Inside onToggle,
            // onNext reads the text before it is cleared, so swapping those two lines would send
            // an empty string.
            IconToggle(
                modifier = Modifier.padding(end = 10.dp).size(40.dp),
                icon = DrawableResources2.sendIcon,
                toggle = isLocked,
                backgroundColor = Color.Transparent,
                contentDescription = null,
                borderColor = Color.Transparent,
                // Sending is possible with typed text, or when the error flag is set
                clickabled = isError || textState.value.isNotEmpty(),
                onToggle = {
                    focusRequester.freeFocus()
                    onNext(textState.value)
                    textState.value = ""
                }
            )
        }
    }

}
