/*
 * Composes one row of a lazy user list. For the given index it draws that UserMini through
 * ActivityListFactory.UserMiniItem with 10 dp padding and passes itemContent along. When the
 * change flags report nothing new, it keeps the row it drew last time.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.usermanagement.data.model.UserMini
import app.util.ActivityListFactory

public class MiniUserItemsDefault4(
  private val items: List<UserMini>,
  private val itemContent: Function1<UserMini, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // Track whether the scope and the index changed since the last composition
    var dirty = changed
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // Skipping needs the masked flags to equal 146 (2 + 16 + 128): scope and index both reported
    // unchanged, bit 128 set by the caller and bit 0 clear. For example, changed = 0 with nothing
    // new gives dirty 18, which is not 146, so the row is composed.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      val item = items[index]
      // This group must be closed by the endReplaceGroup below on every path that opens it.
      composer.startReplaceGroup(-89227658)
      ActivityListFactory.UserMiniItem(
        s_2.d(Modifier, 1.0f).padding(10.dp),
        item,
        itemContent,
        composer,
        6,
      )
      composer.endReplaceGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
