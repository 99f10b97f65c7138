/*
 * Lays out a simpler text-only composer: a bordered row with a text field and an optional
 * add-photo icon, followed by a send button. Like the chat variant, it shares a hoisted textState
 * that the field writes and the attach and send clicks read. Unlike that variant, the field is
 * always present and the send button is always shown.
 */
package chat.input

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
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.LoadingIconButton
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import images.ResourceIcon
import modifiers.clickableNoRipple
import modifiers.roundedBorder
import resources.Res
import resources.ic_add_photo
import resources.ic_send
import theme.inputBorderRadius

@Composable
internal fun ColumnScope.TextComposerContent(
    textState: MutableState<String>,
    onTextChange: (String) -> Unit,
    onSendClick: (String) -> Unit,
    onAttachClick: (String) -> Unit,
    showAttach: Boolean,
    focusRequester: FocusRequester,
    isReadOnly: Boolean,
    hint: String,
    isEnabled: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(10.dp)
                    .roundedBorder(radius = inputBorderRadius),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isEnabled only affects whether the field accepts input. Any existing text in
            // textState remains displayed and sendable.
            TextFieldWithHolder(
                holderString = hint,
                modifier =
                    Modifier
                        .weight(1f)
                        .heightIn(min = 40.dp, max = 100.dp),
                singleLine = false,
                enabled = isEnabled,
                value = textState.value,
                onChanged = {
                    textState.value = it
                    onTextChange.invoke(it)
                },
            )
            // When showAttach is false, the text field's weight(1f) takes the whole bordered row.
            // A click releases focus before passing the current draft to onAttachClick, and
            // isReadOnly blocks clicks.
            if (showAttach) {
                ResourceIcon(
                    modifier =
                        Modifier
                            .padding(5.dp)
                            .size(40.dp)
                            .clickableNoRipple(
                                enabled = !isReadOnly,
                                onClick = {
                                    focusRequester.freeFocus()
                                    onAttachClick.invoke(textState.value)
                                },
                            ),
                    resource = Res.drawable.ic_add_photo,
                )
            }
        }
        // The button stays usable when input is disabled but text already exists. For example,
        // isEnabled=false with "hi" gives enabled=true, while isEnabled=false with an empty string
        // gives enabled=false. isReadOnly only switches on the loading indicator.
        LoadingIconButton(
            modifier =
                Modifier
                    .padding(10.dp)
                    .size(40.dp),
            icon = Res.drawable.ic_send,
            loading = isReadOnly,
            enabled = isEnabled || textState.value.isNotEmpty(),
            onClick = {
                focusRequester.freeFocus()
                onSendClick.invoke(textState.value)
            },
        )
    }
}
