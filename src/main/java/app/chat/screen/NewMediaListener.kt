/*
 * A function object that forwards each new list of media strings to the chat view model as its
 * current images, and logs the list size first when variant is not 0.
 */
package app.chat.screen

import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import logging.AppLogger

class NewMediaListener(val chatViewModel: ChatViewModel, val variant: Int) : (List<String>) -> Unit {

    override fun invoke(newImages: List<String>) {
        when (variant) {
            0 -> {
                chatViewModel.setCurrentImages(newImages)
            }
            else -> {
                AppLogger.log("AppDebug  onNewMedia  " + newImages.size)
                chatViewModel.setCurrentImages(newImages)
            }
        }
    }
}
