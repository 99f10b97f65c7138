/*
 * Used for early exit from collection: every emitted value, null included, goes to block, and
 * values for which block returns false are passed over. The caller has to catch AbortFlowException
 * before it reads result.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Stores the first value accepted by [block] in [result] and stops the collection.
 */
class CollectWhileCollector<T>(
    val block: suspend (T?) -> Boolean,
    val result: Ref.ObjectRef<T?>,
    val kind: Int,
) : ValueCollector<T?> {

    override suspend fun emit(value: T?) {
        when (kind) {
            0 -> {
                if (block(value)) {
                    result.element = value
                    // The exception carries this collector as its owner, so the catching side can
                    // tell its own abort apart from one thrown by another collector.
                    throw AbortFlowException(this)
                }
            }
            else -> {
                if (block(value)) {
                    result.element = value
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
