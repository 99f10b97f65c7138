/*
 * Adapts one-argument callbacks for several screens, with kind choosing how the argument is read.
 * Kinds 0 and 1 forward a FilterTag only when it is selected and then always call onFinished. Kind
 * 2 sends a SeekTo built from a Float, then FloatState, then calls onFinished. Any other kind,
 * including 3 from the secondary constructor, forwards a non-null Route or calls onFinished when
 * the route is null.
 */
package filterui

import app.navigation3.Route
import app.player.FloatState
import app.player.SeekTo
import app.ui.BadgeScope
import com.soldenor.modules.community.data.param.FilterTag

class SelectionCallback(
    val callback: (Any?) -> Any?,
    val onFinished: () -> Any?,
    val kind: Int, // which branch of invoke to run
) : (Any?) -> Any? {

    // The scope argument is not used; this form always takes the route branch
    constructor(
        badgeScope: BadgeScope?,
        callback: (Any?) -> Any?,
        onFinished: () -> Any?,
    ) : this(callback, onFinished, 3)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val tag = p1 as FilterTag
                if (tag.isSelected) {
                    callback(tag)
                }
                onFinished()
            }
            1 -> {
                val tag = p1 as FilterTag
                if (tag.isSelected) {
                    callback(tag)
                }
                onFinished()
            }
            2 -> {
                // p1 must be a Float here, or the cast throws.
                val millis = p1 as Float
                callback(SeekTo(millis))
                callback(FloatState)
                onFinished()
            }
            else -> {
                // With a non-null route, onFinished is not called.
                val route = p1 as Route?
                if (route != null) {
                    callback(route)
                } else {
                    onFinished()
                }
            }
        }
        return Unit
    }
}
