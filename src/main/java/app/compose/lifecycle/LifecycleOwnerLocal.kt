/*
 * Exposes one lifecycleOwner value, fixed when the object initializes: the compose-ui local found
 * by reflection, or an o0_2 built from RouteSerializerProvider(20) when that lookup yields null.
 */
package app.compose.lifecycle

import app.tasks.RouteSerializerProvider
import Ta.c_2
import X.o0_2
import androidx.compose.runtime.n_2
import androidx.lifecycle.u_2

object LifecycleOwnerLocal {

    val lifecycleOwner: n_2 = findLifecycleOwnerLocal() ?: o0_2(RouteSerializerProvider(20))

    // Looks up the composition local of compose-ui by reflection; skipped when the getter carries c_2
    private fun findLifecycleOwnerLocal(): n_2? {
        return try {
            val classLoader = u_2::class.java.classLoader!!
            val clazz = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = clazz.getMethod("getLocalLifecycleOwner")
            val isMarked = method.annotations.any { it is c_2 }
            if (isMarked) return null

            @Suppress("UNCHECKED_CAST")
            method.invoke(null) as? n_2
        } catch (e: Throwable) {
            // Any failure (missing class or method, a null class loader, an invocation error)
            // yields null, and a result that is not an n_2 also becomes null, so the fallback
            // applies.
            null
        }
    }
}
