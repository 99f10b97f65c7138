/*
 * Records one clause registration for b_2: its argument, block, clause, result and context, plus a
 * handle and index assigned afterwards. dispose picks its action from the runtime type of the
 * handle.
 */
package app.select

import app.concurrency.RegistrationOwner
import cancellation.CancellationFactory
import clauses.ClauseParam
import core.ContentSlot
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.selects.b_2
import kotlin.jvm.internal.FunctionReferenceImpl

class SelectRegistration(
    @JvmField val select: b_2<*>,
    @JvmField val arg: Any?,
    block: Function3<*, *, *, *>,
    @JvmField val clause: Function3<*, *, *, *>,
    @JvmField val result: ClauseParam,
    @JvmField val context: ContentSlot,
    createOnCancellation: CancellationFactory
) {
    /**
     * Starts null; dispose does nothing while it is null or of any type other than the two it
     * checks.
     */
    @JvmField
    var handle: Any? = null

    /**
     * The block must be a FunctionReferenceImpl, or this cast throws ClassCastException.
     */
    @JvmField
    val block: FunctionReferenceImpl = block as FunctionReferenceImpl

    /**
     * Stays -1 until assigned and is passed to onCancel together with select.j.
     */
    @JvmField
    var index = -1

    /**
     * Cancels the registration in its owner, or disposes the handle otherwise.
     */
    fun dispose() {
        when (val handle = this.handle) {
            is RegistrationOwner -> handle.onCancel(this.index, this.select.j)
            is DisposableHandle -> handle.dispose()
        }
    }
}
