/*
 * Key function that returns null for any item passed in. One shared instance serves every caller.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

public class MiniUserItemsDefault1 : Function1<Any?, Any?> {
  override operator fun invoke(item: Any?): Any? = null

  public companion object {
    @JvmField
    public val instance: MiniUserItemsDefault1 = MiniUserItemsDefault1()
  }
}
