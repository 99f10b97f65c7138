/*
 * Holds a strict-mode policy: a set of flags plus, for each key, the violation classes allowed
 * under it.
 */
package app.strictmode

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import java.util.LinkedHashMap

class StrictModePolicy(
    @JvmField val flags: Set<FragmentStrictMode.Flag>,
    listenerMap: Map<String, Set<Class<out Violation>>>
) {
    private val allowedViolations: MutableMap<String, MutableSet<Class<out Violation>>>

    companion object {
        /**
         * The default, empty, no-violation-allowed policy.
         */
        @JvmField
        val EMPTY = StrictModePolicy(setOf(), mapOf())
    }

    init {
        // Each set is copied into a new HashSet, so later edits to the caller's sets do not reach
        // this map; the LinkedHashMap keeps listenerMap's key order.
        this.allowedViolations = LinkedHashMap()
        for ((key, value) in listenerMap) {
            allowedViolations[key] = HashSet(value)
        }
    }
}
