/*
 * Builds Handlers whose messages are posted asynchronously where the platform allows, and on first
 * access wraps one for the main looper in a HandlerDispatcher.
 */
package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {

    @JvmField
    val constructorFlag: Int = 0

    init {
        // Any exception while building the handler or dispatcher is swallowed and the result is
        // dropped, so initializing the object cannot fail here.
        runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is static, so it is invoked with a null receiver.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // True marks messages asynchronous; only a missing constructor falls back, and
                // other reflection errors reach the caller.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
