/*
 * Declares a suspending action that runs a block taking one nullable value.
 */
package app.request

interface MutationAction {
    suspend fun perform(block: suspend (Any?) -> Unit)
}
