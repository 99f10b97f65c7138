package com.soldenor.modules.home.guest.onboarding

import androidx.compose.runtime.MutableState
import io.github.alexzhirkevich.compottie.LottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uses the cached composition when present, otherwise loads it off the main thread.
private suspend fun loadContentSlideAnimation(request: LottieRequest, resultState: MutableState<LottieComposition?>) {
    // A cache miss loads by request; resultState keeps its previous value until loading returns.
    resultState.value = LottieCache.cache[request.fileName]
        ?: withContext(Dispatchers.Default) { request.load() }
}
