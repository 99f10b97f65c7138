/*
 * Snackbar content for the given data with a 10 percent rounded shape, using containerColor for
 * the container and contentColor for the three remaining color arguments.
 */
package app.ui.lambdas2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarKt
import androidx.compose.runtime.Composer

class ColoredSurfaceContentLambda(
  val containerColor: Long,
  val contentColor: Long,
) : (SnackbarData, Composer, Int) -> Unit {
  override fun invoke(
    data: SnackbarData,
    composer: Composer,
    flags: Int,
  ) {
    var dirty = flags
    // When flag bits 6 are clear, composer.changed(data) fills them with 4 if the data changed or
    // 2 if not.
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changed(data)) 4 else 2
    }
    // Skips recomposition when the inputs are unchanged.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      val shape = RoundedCornerShape(10)
      SnackbarKt.Snackbar(
        data,
        null,
        shape,
        containerColor,
        contentColor,
        contentColor,
        contentColor,
        0L,
        composer,
        dirty and 0xe,
        262,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
