/*
 * Returns the key for the gallery at an index by passing it to EventGalleriesItemsDefault1, so the
 * result is always null. An index outside items throws.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel

public class EventGalleriesItemsDefault3(
  private val keyFunction: EventGalleriesItemsDefault1,
  private val items: List<GalleryUIModel>,
) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? {
    val item = items[index]
    return keyFunction(item)
  }
}
