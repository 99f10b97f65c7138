/*
 * Function object that draws one child by passing the child's field a to the wrapped content
 * lambda inside a movable group. The movable group lets Compose carry that content's state along
 * when the child changes position instead of recreating it. A trace section is opened and closed
 * around the group only while tracing is active.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import i5.a_2

import kotlin.jvm.internal.Lambda

class ChildStackContent(
    private val content: (Any?, Composer, Int) -> Unit,
    i: Int
) : Lambda<Unit>(3), (a_2.a_3, Composer, Int) -> Unit {
    override fun invoke(p1: a_2.a_3, p2: Composer, p3: Int) {
        val child = p1
        val composer = p2
        val changed = p3

        if (isTraceInProgress()) {
            traceEventStart(
                1906443462,
                changed,
                -1,
                "com.soldenor.core.extensions.ChildStack.<anonymous> (Navigator.kt:58)"
            )
        }
        // Keyed by the child's configuration so each child keeps its own state
        composer.startMovableGroup(447858167, child.a)
        content(child.a, composer, 48)
        // Every startMovableGroup needs this matching end call before the trace ends, because
        // unbalanced groups break the composer's group structure.
        composer.endMovableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
