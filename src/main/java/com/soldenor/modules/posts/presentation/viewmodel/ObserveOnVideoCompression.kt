package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tr.a_2

 /**
  * videoRepo must be a VideoRepImp, or the cast throws.
  */
 internal suspend fun AddEditPostViewModel.observeOnVideoCompression() {
         try {
            (videoRepo as VideoRepImp).compressState.collect {
               collectVideoCompression(it)
            }
         } catch (e: Throwable) {
            a_2.a.a("JohnDoe observeOnVideoCompression Erro $e")
            // restart observing after a failure
            viewModelScope.launch {
               // Relaunched in viewModelScope, so once that scope is cancelled the retry never
               // starts.
               observeOnVideoCompression()
            }
         }
   }
