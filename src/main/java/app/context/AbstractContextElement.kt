/*
 * A base for context elements keyed by a CartEntity: fold, get, minusKey and plus each pass this
 * element and their arguments on to CommonUtils, so a subclass gets these four operations without
 * writing them.
 */
package app.context

import app.ui.util2.CommonUtils

abstract class AbstractContextElement(override val key: CartEntity<*>) :
    TeacherGalleryViewModel {

    override fun <R> fold(initial : R, operation : (R, TeacherGalleryViewModel) -> R
    ) =
        CommonUtils.foldContext(this, initial, operation)

    override fun <E: TeacherGalleryViewModel> get(key : CartEntity<E>) =
        CommonUtils.getElementOrNull(this, key)

    override fun minusKey(key: CartEntity<*>) : ElementContext =
        CommonUtils.minusKeyOf(this, key)

    override fun  plus(context : ElementContext): ElementContext =
        CommonUtils.plusContext(this, context)
}
