package coil3.compose.internal

import X0.a_2

/** Accepts only constraints that are not zero. */
internal val nonZeroConstraints: suspend (a_2) -> Boolean = { constraints ->
    !a_2.k(constraints.a)
}
