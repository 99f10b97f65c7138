/*
 * Wraps a no-argument action as a one-argument function, and kind picks what invoke does with the
 * argument. Kinds 2, 3, 4 and 7 only run the action, and any kind outside 0 to 7 returns the
 * action's own result.
 */
package app.ui.lambdas2

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.IntOffset
import app.ui.effects.DisposeResult
import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

class ActionDispatchLambda(
  val action: () -> Any?,
  val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // Hidden runs the action, and the result is false only for HalfExpanded.
        val state = value as ModalBottomSheetValue
        if (state == ModalBottomSheetValue.Hidden) {
          action()
        }
        return state != ModalBottomSheetValue.HalfExpanded
      }
      1 -> {
        return ConcurrentMap.b(action, value)
      }
      2 -> {
        action()
        return Unit
      }
      3 -> {
        action()
        return Unit
      }
      4 -> {
        action()
        return Unit
      }
      5 -> {
        return ByteWriteChannelOperationsKt.a(action, value as Throwable)
      }
      // The action's result must be a Number, and toInt truncates it, so 12.7 gives IntOffset(12,
      // 0).
      6 -> {
        // Horizontal offset from the action's result, no vertical offset.
        return IntOffset((action() as Number).toFloat().toInt(), 0)
      }
      7 -> {
        action.invoke()
        return DisposeResult(1)
      }
      else -> return action()
    }
  }
}
