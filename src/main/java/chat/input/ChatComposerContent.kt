/*
 * Lays out the chat message composer as one row: a bordered input area holding the text field, an
 * attach icon, a divider and the media add view, followed by either a voice recorder or a send
 * button. The shared textState is both the source of truth and the switch. The text field writes
 * it, the attach and send actions read it at click time, and its emptiness decides which trailing
 * control is shown. isVoiceEnabled hides the text field and widens the recorder. isReadOnly
 * disables attaching and puts the send button into its loading state.
 */
package chat.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.soldenor.bottomPadding
import com.soldenor.core.presentation.view.audio_player.RecordingState
import com.soldenor.core.presentation.view.audio_player.VoiceRecorder
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.LoadingIconButton
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.chat.presentation.view.ui.ChatAddMessageView
import images.ResourceIcon
import media.MediaPickerState
import modifiers.clickableNoRipple
import modifiers.conditional
import modifiers.roundedBorder
import resources.Res
import resources.ic_attach
import resources.ic_send
import theme.iconTint
import theme.inputBorderRadius

/**
 * Takes the text and recording state as hoisted MutableState objects. The caller owns them, and
 * this composable both reads and writes them, so the caller sees every change without a separate
 * result.
 */
@Composable
internal fun ColumnScope.ChatComposerContent(
    textState: MutableState<String>,
    mediaState: MediaPickerState,
    onTextChange: (String) -> Unit,
    onSendClick: (String) -> Unit,
    onAttachClick: (String) -> Unit,
    onRecordClick: (Boolean) -> Unit,
    recordingState: MutableState<RecordingState>,
    isVoiceEnabled: State<Boolean>,
    focusRequester: FocusRequester,
    isReadOnly: Boolean,
    hint: String,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = bottomPadding),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .roundedBorder(radius = inputBorderRadius),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Voice mode removes the text field from the tree entirely. The row then holds
                // only the attach icon, the divider and the media view, while textState keeps
                // whatever value it last had.
                if (!isVoiceEnabled.value) {
                    // onChanged writes textState before calling onTextChange, so the caller's
                    // callback already sees the new value. The write also triggers recomposition,
                    // which swaps the trailing control. For example, typing "h" into an empty
                    // field makes isEmpty false and replaces the recorder with the send button.
                    TextFieldWithHolder(
                        holderString = hint,
                        modifier =
                            Modifier
                                .weight(1f)
                                .heightIn(min = 40.dp, max = 100.dp),
                        imeAction = ImeAction.None,
                        singleLine = false,
                        enabled = true,
                        value = textState.value,
                        onChanged = {
                            textState.value = it
                            onTextChange.invoke(it)
                        },
                    )
                }
                // The padding(3).size(28).padding(2) chain gives a 34dp touch footprint with a
                // 24dp drawn icon. Clicking first releases the text field's focus, then hands the
                // current text to onAttachClick so the draft can travel with the attachment.
                ResourceIcon(
                    modifier =
                        Modifier
                            .padding(3.dp)
                            .size(28.dp)
                            .padding(2.dp)
                            .clickableNoRipple(
                                enabled = !isReadOnly,
                                onClick = {
                                    focusRequester.freeFocus()
                                    onAttachClick.invoke(textState.value)
                                },
                            ),
                    resource = Res.drawable.ic_attach,
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Box(modifier = Modifier.height(20.dp)) {
                    VerticalDivider(modifier = Modifier.padding(vertical = 1.dp))
                }
                // mediaState is passed straight through to this view and is not read anywhere else
                // in this composable.
                ChatAddMessageView(null, MediaSourceType.CHAT, mediaState)
            }
            // The voice recorder takes the send button's place while there is no text.
            if (textState.value.isEmpty()) {
                // The recorder writes its new state back into recordingState itself and reports
                // the boolean separately through onRecordClick. In voice mode, fillMaxWidth lets
                // the recorder claim the width that Row leaves after its unweighted children are
                // measured.
                VoiceRecorder(
                    Modifier
                        .padding(end = 5.dp)
                        .conditional(isVoiceEnabled.value, { fillMaxWidth() }, { this }),
                    isReadOnly,
                    recordingState.value,
                    { recordingState.value = it },
                    { onRecordClick.invoke(it) },
                )
            }
            // This check is the exact complement of the isEmpty branch above, so exactly one
            // trailing control is present at a time. The button is always enabled, and isReadOnly
            // only shows its loading indicator.
            if (textState.value.isNotEmpty()) {
                LoadingIconButton(
                    modifier =
                        Modifier
                            .padding(10.dp)
                            .size(40.dp)
                            .padding(3.dp),
                    icon = Res.drawable.ic_send,
                    loading = isReadOnly,
                    enabled = true,
                    onClick = {
                        focusRequester.freeFocus()
                        onSendClick.invoke(textState.value)
                    },
                )
            }
        }
    }
}
