package com.soldenor.modules.home.guest.onboarding

import androidx.compose.runtime.MutableState
import io.github.alexzhirkevich.compottie.LottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uses the cached composition when present, otherwise loads it off the main thread.
private suspend fun loadRoleSelectionAnimation(resultState: MutableState<LottieComposition?>) {
    // The cache key is a literal path, not taken from RoleSelect; resultState keeps its old value
    // until the load returns.
    resultState.value = LottieCache.cache["files/onboarding_family.json"]
        ?: withContext(Dispatchers.Default) { OnboardingAnimations.RoleSelect.load() }
}
