/*
 * Error handler for deleting a post that ignores the exception and only runs onDone.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException

 internal class DeletePostOnError(
   private val onDone: () -> Unit
) : (CustomException) -> Unit {
   override fun invoke(it: CustomException) {
      onDone()
   }
}
