/*
 * Adapts two different callbacks to one single-argument function chosen by kind. In kind 0 the
 * argument is cast to f_2, and its n receives the list size, a content-type helper and an
 * item-content block built from the list, onSubmit and text. In every other kind the call raises
 * the submitted value and then passes the text on to onSubmit.
 */
package app.compose2

import C.f_2
import X.L_2
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$1`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$3`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$4`

/**
 * Kind 0 fills the gallery type list of a lazy column; every other kind is a keyboard
 * action that marks the input as submitted and passes the current text on.
 */
class ComposeLambda(
    private val onSubmit: Function1<Any?, Unit>,
    private val submitted: L_2<Any?>,
    private val text: L_2<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Only this constructor yields kind 0, and its parameter order differs from the primary
     * constructor's.
     */
    constructor(
        submitted: L_2<Any?>,
        text: L_2<Any?>,
        onSubmit: Function1<Any?, Unit>,
    ) : this(onSubmit, submitted, text, FLAG_GALLERY)

    override fun invoke(p1: Any?) {
        when (kind) {
            FLAG_GALLERY -> {
                val scope = p1 as f_2
                // In this kind the field named submitted carries the item list rather than a flag.
                val items = submitted.value as List<*>
                val size = items.size
                val contentType = `ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$3`(
                    `ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$1`.j,
                    items,
                )
                val itemContent = `ClassesDialogKt$GalleryTypeDialogView$lambda$62$lambda$61$lambda$60$$inlined$items$default$4`(
                    items,
                    onSubmit,
                    text,
                )
                val content = androidx.compose.runtime.internal.a_2(true, -632812321, itemContent)
                scope.n(size, null, contentType, content)
            }
            else -> {
                // The value is set before onSubmit runs, so the callback already sees it as true;
                // text must hold a String or the cast throws.
                submitted.value = true
                onSubmit(text.value as String)
            }
        }
    }

    companion object {
        private const val FLAG_GALLERY = 0
    }
}
