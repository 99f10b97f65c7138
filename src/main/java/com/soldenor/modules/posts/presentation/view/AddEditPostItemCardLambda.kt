/*
 * Draws one entry of a lazy list of media uploads as a MediaItemCard, using a modifier built from
 * half of itemSpacing. Two action objects are kept in the composer between compositions and
 * rebuilt only when their inputs are flagged as changed. ImageStatusAction depends on the item,
 * its index, both view models' states and viewModel. PostSubmitAction depends only on
 * classViewModel, viewModel and classSelectedState, so it does not change with the item.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import components.MediaItemCard
import app.feed.ui.ImageStatusAction
import app.feed.ui.PostSubmitAction
import app.gallery.serializers.MediaUploadModel

class AddEditPostItemCardLambda(
    private val items: List<MediaUploadModel>,
    private val itemSpacing: Float,
    private val selectedState: MutableState<MediaUploadModel>,
    private val viewModel: AddEditPostViewModel,
    private val classViewModel: VideoUploadViewModel,
    private val classSelectedState: MutableState<ClassUI>,
    private val mediaState: State<Boolean>,
    private val textState: MutableState<String>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as d_2
        // Work out which parameters changed since the last composition
        var dirty = changed
        // Bits under mask 6 describe scope and bits under 0x30 describe index; when the caller
        // left them zero, dirty gets 4 or 2 and 32 or 16 from the composer checks, for example
        // changed 0 with both checks true gives dirty 36.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.g(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.e(index)) 32 else 16
        }
        // The second argument is false only when dirty masked by 0x93 is exactly 146, meaning bits
        // 2, 16 and 128 set and bit 1 clear; dirty 36 gives 36, so it is true and the card is
        // drawn.
        if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
            val item = this.items[index]
            composerImpl.X(298086165)
            val modifier = s_2.f(s_2.d(Modifier, 1.0f), this.itemSpacing / 2)
            val itemActionChanged = composerImpl.i(item) or composerImpl.g(this.selectedState) or
                composerImpl.i(this.viewModel) or
                // Index bits 32 make this term true: 32 xor 48 is 16, and the second test fails.
                // Index bits 16 make it false: 16 xor 48 is 32 and 16 differs from 32.
                !((((dirty and 0x70) xor 0x30) <= 32 || !composerImpl.e(index)) && (dirty and 0x30) != 32)
            var itemAction = composerImpl.L()
            // The stored value is reused unless an input changed or nothing was stored yet, which
            // Composer.Empty marks.
            if (itemActionChanged || itemAction === Composer.Empty) {
                itemAction = ImageStatusAction(item, this.viewModel, index, this.mediaState, this.selectedState, this.textState)
                composerImpl.i0(itemAction)
            }
            val submitActionChanged = composerImpl.i(this.classViewModel) or composerImpl.i(this.viewModel) or
                composerImpl.g(this.classSelectedState)
            var submitAction = composerImpl.L()
            if (submitActionChanged || submitAction === Composer.Empty) {
                submitAction = PostSubmitAction(this.classViewModel, this.viewModel, this.classSelectedState)
                composerImpl.i0(submitAction)
            }
            @Suppress("UNCHECKED_CAST")
            MediaItemCard(modifier, item, itemAction as () -> Unit, submitAction as () -> Unit, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.R()
        }
    }
}
