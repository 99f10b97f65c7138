/*
 * Success handler for deleting a post that runs onDone whatever the flag says.
 */
package com.soldenor.modules.posts.presentation.viewmodel

 internal class DeletePostOnSuccess(
   private val onDone: () -> Unit
) : (Boolean) -> Unit {
   override fun invoke(success: Boolean) {
      onDone()
   }
}
