/*
 * Builds and reports fragment-reuse violations. reportFragmentReuse creates a
 * FragmentReuseViolation that names the fragment and its previous ID, and passes it to
 * logViolation. It then gets a policy through getPolicy and checks that policy for
 * DETECT_FRAGMENT_REUSE. getPolicy returns defaultPolicy, which is StrictModePolicy.EMPTY.
 */
package app.strictmode

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

@JvmField
val defaultPolicy: StrictModePolicy = StrictModePolicy.EMPTY

/**
 * Get the current [StrictModePolicy] for this [Fragment].
 */
fun getPolicy(fragment: Fragment?) : StrictModePolicy {
    // Walks up the parent-fragment chain from the given fragment; a null fragment skips the loop
    // and goes straight to defaultPolicy.
    var f: Fragment? = fragment
    while (f != null) {
        if (f.isAdded) {
            f.parentFragmentManager
        }
        f = f.parentFragment
    }
    return defaultPolicy
}

fun logViolation(violation: Violation) {
    if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
        violation.fragment.javaClass
    }
}

fun reportFragmentReuse(
    fragment: Fragment,
    previousFragmentId: String
) {
    val violation = FragmentReuseViolation(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )
    logViolation(violation)

    val policy = getPolicy(fragment)
    policy.flags.contains(FragmentStrictMode.Flag.DETECT_FRAGMENT_REUSE)
}
