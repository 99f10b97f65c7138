/*
 * A flow type built from a suspend block that takes and returns Any?.
 */
package flow

class CollectWhileFlow(
    val block: suspend (Any?) -> Any?,
) : kotlinx.coroutines.flow.a_2<Any?>()
