/*
 * Looks up the user at an index and returns what the key function gives for it. With
 * MiniUserItemsDefault1 that is always null, and an index outside items throws.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import com.soldenor.modules.usermanagement.data.model.UserMini

public class MiniUserItemsDefault3(
  private val keyFunction: MiniUserItemsDefault1,
  private val items: List<UserMini>,
) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? {
    val item = items[index]
    return keyFunction(item)
  }
}
