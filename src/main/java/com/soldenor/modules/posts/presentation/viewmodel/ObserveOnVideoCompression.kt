/*
 * Forwards each video compression state from videoRepo to the view model's compressState. On a
 * failure other than cancellation, it logs the error and may launch a fresh observation in
 * viewModelScope.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tr.a_2

 internal suspend fun AddEditPostViewModel.observeOnVideoCompression() {
         // Set once the first state is forwarded, so a run that fails before any state arrives is
         // not restarted.
         var handled = false
         try {
            (videoRepo as VideoRepImp).compressState.collect {
               collectVideoCompression(it)
               handled = true
            }
         } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the observer instead of being logged and
            // relaunched.
            throw e
         } catch (e: Throwable) {
            a_2.a.a("JohnDoe observeOnVideoCompression Erro $e")
            // restart observing after a failure, if this run handled at least one state
            if (handled) viewModelScope.launch {
               observeOnVideoCompression()
            }
         }
   }
