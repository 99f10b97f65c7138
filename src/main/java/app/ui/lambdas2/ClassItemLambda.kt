/*
 * Draws one ClassItem with 8 dp of end padding and remaps the caller's flags.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.view.ui.ClassItem

class ClassItemLambda(
  val kind: Int,
) : (ClassUI, Boolean, () -> Unit, Composer, Int) -> Unit {
  override fun invoke(
    item: ClassUI,
    isReverse: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    flags: Int,
  ) {
    // Keeps bits 0x380, shifts bits 0x0E left by 3 into 0x70 and adds 6, so flags 2 become 22.
    ClassItem(
      Modifier.padding(end = 8.dp),
      item,
      onClick,
      composer,
      (flags and 0x380) or (((flags shl 3) and 0x70) or 6),
    )
  }
}
