/*
 * Builds two composable lambdas for a screen that composes text and media. The first fills a
 * ColumnScope with a row holding an outlined text field, image and video pickers and a send
 * button; typed text goes into the caller's textState and is then reported through onTextChange,
 * and the send button reads that same state. The second takes scaffold padding and stacks a slot,
 * a video selection and the content in a column. It overlays a loading indicator that shows while
 * its textState is true.
 */
package app.feed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.soldenor.DefaultPadding
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.LoadingIndicator
import com.soldenor.modules.base.presentation.view.ui.SendIconButton
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.chat.presentation.view.ui.SelectVideoWithIconAction
import com.soldenor.modules.posts.presentation.view.PrepareImagesSelection
import com.soldenor.modules.posts.presentation.view.PrepareVideoSelection
import icons.SendIcon
import images.ImagePickerState
import modifiers.outlinedField
import resources.AppResources
import theme.FieldOutlineColor
import videos.VideoPickerState

// Card content: text input with media pickers and a send button.
fun postInputCardContent(
    enabled: Boolean,
    readOnly: Boolean,
    focusManager: FocusManager,
    onSend: (String) -> Unit,
    hint: String,
    onTextChange: (String) -> Unit,
    imagesState: ImagePickerState,
    videoState: VideoPickerState,
    textState: MutableState<String>
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DefaultPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes all width left over via weight(1f), so the send button keeps its
        // fixed 40 dp size at the end; the outline border wraps the field and both pickers
        // together.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(10.dp)
                .outlinedField(color = FieldOutlineColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field's weight pushes the pickers to the right edge, and its height grows from
            // 40 to 120 dp as lines wrap. Each change is written to textState before onTextChange
            // runs, so the callback and the send button see the same text.
            TextFieldWithHolder(
                text = hint,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(40.dp, 120.dp),
                maxLength = 0,
                singleLine = false,
                readOnly = readOnly,
                value = textState.value,
                onValueChange = {
                    textState.value = it
                    onTextChange(it)
                }
            )
            // The image picker gets null as its first argument and shares the caller's
            // imagesState.
            PrepareImagesSelection(null, imagesState)
            // The fixed-height Box limits the divider between the two pickers to 20 dp tall.
            Box(modifier = Modifier.height(20.dp)) {
                VerticalDivider(modifier = Modifier.padding(vertical = 1.dp))
            }
            // The video picker always uses the POSTS source type, whatever the caller's context.
            SelectVideoWithIconAction(null, MediaSourceType.POSTS, videoState)
        }
        // The button is active when readOnly is true or the text is non-empty: for example, empty
        // text with readOnly false gives an inactive button. Focus is cleared before onSend
        // receives the current text, and the text is left in textState.
        SendIconButton(
            Modifier
                .padding(10.dp)
                .size(40.dp),
            SendIcon,
            enabled,
            active = readOnly || textState.value.isNotEmpty(),
            onClick = {
                focusManager.clearFocus()
                onSend(textState.value)
            }
        )
    }
}

// Scaffold content: slots around the media selection, with a loader at the bottom.
fun postScreenContent(
    slot: @Composable () -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    mediaType: MediaSourceType,
    onAction: (Any?) -> Unit,
    content: @Composable () -> Unit,
    state: State<Boolean>,
    loadingState: MutableState<Boolean>,
    textState: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(
        Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The slot is placed above the video selection and the content below it, all in one
        // full-size column.
        Column(Modifier.fillMaxSize()) {
            slot()
            // The selection is enabled only when both state.value and enabled are true. Opening it
            // sets loadingState to true, and actions pass straight to onAction.
            PrepareVideoSelection(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp),
                state.value && enabled,
                readOnly,
                mediaType = mediaType,
                onOpen = {
                    loadingState.value = true
                },
                onAction = onAction,
                onSelected = {
                }
            )
            content()
        }
        // Because the indicator is drawn after the Column in the same Box, it overlays the bottom
        // centre. It depends only on textState.value.
        if (textState.value) {
            LoadingIndicator(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter),
                AppResources.loading
            )
        }
    }
}
