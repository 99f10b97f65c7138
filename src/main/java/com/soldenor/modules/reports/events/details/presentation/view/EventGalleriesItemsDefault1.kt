/*
 * Key function that returns null for any item; one shared instance serves every caller.
 */
package com.soldenor.modules.reports.events.details.presentation.view

public class EventGalleriesItemsDefault1 : Function1<Any?, Any?> {
  override operator fun invoke(item: Any?): Any? = null

  public companion object {
    @JvmField
    public val instance: EventGalleriesItemsDefault1 = EventGalleriesItemsDefault1()
  }
}
