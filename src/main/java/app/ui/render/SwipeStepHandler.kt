/*
 * Forwards accepted pointer events to onSwipe, once ZoomPanTracker.onPointerEvent returns true for
 * them. completed is cleared on any accepted step or when several pointers are down, and current
 * always receives the first change. With kind 0 a step carries a span ratio and the centroid pan;
 * with any other kind the pan is zero and vertical centroid movement becomes a zoom factor. When
 * onSwipe returns true, the event is consumed.
 */
package app.ui.render

import app.request.Gestures
import com.soldenor.core.presentation.view.ui.CoreUiComponents
import com.soldenor.core.presentation.view.ui.GestureCallback
import geometry.PackedOffset
import kotlin.jvm.internal.Ref
import pointerinput.Item
import pointerinput.TouchEvent

class SwipeStepHandler(
    val gesture: ZoomPanTracker,
    val onSwipe: GestureCallback,
    val completed: Ref.BooleanRef,
    val current: Ref.ObjectRef<Any?>,
    val kind: Int
) : (Any) -> Unit {
    /**
     * scope.changes must hold at least one element, because event[0] is read on every path.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val scope = p1 as TouchEvent
                val result = gesture.onPointerEvent(scope)
                val event = scope.changes as List<*>
                if (result) {
                    val spanNow = Gestures.axisSpan(scope, true)
                    val spanBefore = Gestures.axisSpan(scope, false)
                    // A spanNow of 300 over a spanBefore of 200 gives 1.5. If either span is 0,
                    // the value falls back to 1, which avoids dividing by zero.
                    val rotation =
                        if (spanNow == 0.0f || spanBefore == 0.0f) {
                            1.0f
                        } else {
                            spanNow / spanBefore
                        }
                    val pan = Gestures.centroid(scope)
                    // onSwipe is skipped when neither the ratio nor the pan has moved.
                    if (rotation != 1f || !PackedOffset.equalsPacked(pan, 0L)) {
                        val position = Gestures.position(scope, false)
                        val timestamp = (event[0] as Item).timestamp
                        if (onSwipe.invoke(
                                PackedOffset(position),
                                PackedOffset(pan),
                                rotation,
                                timestamp
                            ) as Boolean
                        ) {
                            CoreUiComponents.consumeGesture(scope)
                        }
                    }
                    completed.element = false
                }
                if (event.size > 1) completed.element = false
                current.element = event[0]
            }
            else -> {
                val scope = p1 as TouchEvent
                val result = gesture.onPointerEvent(scope)
                val event = scope.changes as List<*>
                if (result) {
                    val pan = Gestures.centroid(scope)
                    // Vertical movement of the centroid is turned into a zoom factor
                    val rotation = Float.fromBits((pan and 0xffffffffL).toInt()) * 0.004f + 1.0f
                    // A vertical move of 50 gives 50 × 0.004 + 1 = 1.2, and −25 gives 0.9. No
                    // vertical movement gives exactly 1, so onSwipe is not called.
                    if (rotation != 1f) {
                        val position = Gestures.position(scope, false)
                        val timestamp = (event[0] as Item).timestamp
                        if (onSwipe.invoke(
                                PackedOffset(position),
                                PackedOffset(0L),
                                rotation,
                                timestamp
                            ) as Boolean
                        ) {
                            CoreUiComponents.consumeGesture(scope)
                        }
                    }
                    completed.element = false
                }
                if (event.size > 1) completed.element = false
                current.element = event[0]
            }
        }
    }
}
