/*
 * Adapts a content function that takes a configuration into one that renders a created stack
 * child. It hands the child's configuration to that function inside a movable composer group, with
 * trace events around the call when tracing is active.
 */
package com.soldenor.modules.community.presentation.view.activity

import android.os.Parcelable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ComponentContext

class ChildStackContentLambda(
    val content: (Parcelable, Composer, Int) -> Unit,
    changed: Int,
) : (Child.Created<Parcelable, ComponentContext>, Composer, Int) -> Unit {

    override fun invoke(child: Child.Created<Parcelable, ComponentContext>, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(1906443462, i, -1, "com.soldenor.core.extensions.ChildStack.<anonymous> (Navigator.kt:58)")
        }
        // Keyed by configuration so each child keeps its own state.
        composer.startMovableGroup(447858167, child.configuration)
        // Only the configuration reaches content; the child's instance is not passed on.
        content.invoke(child.configuration, composer, 48)
        composer.endMovableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
