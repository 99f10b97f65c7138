/*
 * Declares a scroll target: scroll runs a block in a ScrollScope under a priority, and
 * dispatchRawDelta applies a delta directly.
 */
package app.request

import androidx.compose.foundation.MutatePriority

public interface ScrollableState {
    
    public suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    )
    
    /**
     * Both direction flags default to true unless overridden.
     */
    public val canScrollForward: Boolean
        get() = true

    public val canScrollBackward: Boolean
        get() = true

    public val isScrollInProgress: Boolean

    public fun dispatchRawDelta(delta: Float): Float
}
