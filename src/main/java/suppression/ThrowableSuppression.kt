/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the companion
 * initializes, and exposes it as a static nullable field that stays null if no match exists.
 */
package suppression

import java.lang.reflect.Method

@Suppress("ObjectPropertyName")
abstract class ThrowableSuppression {
    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull {
                // singleOrNull yields null unless there is exactly one parameter, so no other
                // overload can match.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // Looks up getSuppressed without keeping the result.
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
