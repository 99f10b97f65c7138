/*
 * Fills a lazy row with one item per NurseryItem in the state's current list, each drawn by
 * NurseriesLazyRowItem with the given width.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import model.NurseryItem

private class NurseriesLazyRowContent(
    private val items: MutableState<List<NurseryItem>>,
    private val width: Float
) : (LazyListScope) -> Unit {
    override fun invoke(`$this$LazyRow`: LazyListScope) {
        // items.value is read once, so the count, the content-type lookup and the item lambda all
        // use the same list.
        val countList = items.value
        `$this$LazyRow`.d(
            countList.size,
            null,
            NurseriesLazyRowContentType(NurseriesLazyRowDefaultContentType.instance, countList),
            w0.b_2.b(-632812321, true, NurseriesLazyRowItem(countList, width)) as (LazyItemScope, Int, Composer, Int) -> Unit
        )
    }

}

// row items carry no content type
class NurseriesLazyRowDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val instance = NurseriesLazyRowDefaultContentType()
    }
}

class NurseriesLazyRowContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Looks up the item at index and passes it to contentType; with the default instance every
     * index yields null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
