/*
 * Turns a single-argument callback into one view-model action, chosen by the index given at
 * construction. invoke casts the item to the type its branch expects, which is an
 * AssessmentResponse, a String or a LinkItem. It then hands the value to AppInfoViewModel to open
 * a link, copy text or pick images. An item of the wrong type throws ClassCastException.
 */
package app.screens

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.reports.assessment.data.AssessmentResponse

import links.LinkItem

class ViewModelActionHandler(
    private val viewModel: AppInfoViewModel,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (index) {
            0 -> {
                viewModel.launchLinkOutsideApp((item as AssessmentResponse).attachmentPath)
            }

            1 -> {
                viewModel.launchLinkOutsideApp((item as AssessmentResponse).attachmentPath)
            }

            2 -> {
                viewModel.launchLinkOutsideApp((item as AssessmentResponse).attachmentPath)
            }

            // Branches 3, 4, 6 and 7 ignore the item; they differ only in the media source type
            // and the boolean flag.
            3 -> {
                viewModel.selectImages(MediaSourceType.CHAT, true)
            }

            4 -> {
                viewModel.selectImages(MediaSourceType.CHAT, true)
            }

            5 -> {
                val raw = item as String
                viewModel.copyText(raw)
            }

            6 -> {
                viewModel.selectImages(MediaSourceType.CHAT, false)
            }

            7 -> {
                viewModel.selectImages(MediaSourceType.CHAT_MULTIPLE, false)
            }

            8 -> {
                val content = item as LinkItem
                val rawLink = content.url
                // Links without a scheme get https so they can be opened
                val finalLink = if (rawLink.startsWith("www.")) {
                    "https://$rawLink"
                } else {
                    rawLink
                }
                viewModel.openUrl(finalLink)
            }

            9 -> {
                val content = item as LinkItem
                viewModel.copyText(content.url)
            }

            10 -> {
                val content = item as LinkItem
                viewModel.copyText(content.url)
            }

            11 -> {
                val content = item as LinkItem
                viewModel.copyText(content.url)
            }

            12 -> {
                val raw = item as String
                viewModel.copyText(raw)
            }

            13 -> {
                val raw = item as String
                viewModel.launchLinkOutsideApp(raw)
            }

            14 -> {
                val content = item as String
                viewModel.launchLinkOutsideApp(content)
            }

            15 -> {
                val raw = item as String
                viewModel.launchLinkOutsideApp(raw)
            }

            else -> {
                // Any index outside 0 to 15, including negative ones, treats the item as a phone
                // id and appends it as the phone query value of the WhatsApp send link.
                val id = item as String
                viewModel.launchLinkOutsideApp("https://api.whatsapp.com/send?phone=$id")
            }
        }
    }
}
