/*
 * A composable message input bar that shows a multi-line text field, an attachment button and a
 * send button inside a card with rounded top corners. It keeps its own copy of the text in local
 * state, seeds that copy from the message parameter and resyncs it whenever that parameter
 * changes. Each edit updates the copy and then reports it through onMessageChanged. The attachment
 * and send taps both clear focus first, then pass the current local text to their callbacks, and
 * isLoading disables the attachment tap and is handed to the send icon.
 */
package com.soldenor.modules.chat.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.base.presentation.view.ui.actionIconWithLoading

@Composable
fun AddMessageView(
    modifier: Modifier,
    message: String,
    isLoading: Boolean = false,
    forceSendEnabled: Boolean = false,
    onImagesSelect: (String) -> Unit,
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit,
) {
    // remember has no key, so on its own it would keep the first message value and ignore later
    // changes from the caller; the LaunchedEffect below covers that.
    val messageState = remember { mutableStateOf(value = message) }
    val focusManager = LocalFocusManager.current

    // Restarts only when message differs from the previous composition. For example, a caller that
    // resets message to "" after sending clears the field.
    LaunchedEffect(key1 = message) {
        messageState.value = message
    }

    // Writes local state before notifying the caller, so typed text appears even if the caller
    // never passes it back.
    fun onMessageChange(text: String) {
        messageState.value = text
        onMessageChanged(text)
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .weight(weight = 1F)
                    .padding(10.dp)
                    .addBackgroundWithStroke(
                        backgroundColor = AppColors.inputColor
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight gives the field whatever width the inner row has left beside the 40dp
                // image. Its height is fixed at 100dp.
                TextFieldWithHolder(
                    modifier = Modifier
                        .weight(weight = 1F)
                        .size(width = 40.dp, height = 100.dp),
                    placeholder = LocalStringResources.current.writeMessage,
                    singleLine = false,
                    text = messageState.value,
                    onValueChange = ::onMessageChange,
                )
                Image(
                    modifier = Modifier
                        .padding(all = 5.dp)
                        .size(40.dp)
                        .clickWithDisable(enabled = !isLoading) {
                            focusManager.clearFocus()
                            onImagesSelect.invoke(messageState.value)
                        },
                    painter = painterResource(R.drawable.ic_file_background),
                    contentDescription = null,
                )
            }
            // Send is enabled when the local text is non-empty or forceSendEnabled is true, so an
            // empty field with forceSendEnabled false disables it.
            actionIconWithLoading(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .size(40.dp),
                icon = R.drawable.ic_send_comment,
                isLoading = isLoading,
                isEnabled = forceSendEnabled || messageState.value.isNotEmpty(),
            ) {
                focusManager.clearFocus()
                // Sends the local text rather than the message parameter, so edits the caller has
                // not yet echoed back are included.
                onSendClick.invoke(messageState.value)
            }
        }
    }
}
