package com.soldenor.modules.home.guest.onboarding

import io.github.alexzhirkevich.compottie.e_2
import mk.d_2
import mk.g_2

/**
 * Loads a Lottie composition from resources and caches it by file name;
 * returns null on any failure
 */
private suspend fun loadLottieComposition(fileName: String): e_2? {
    return try {
        val resourcePath = "composeResources/newinstakidz.shared.generated.resources/$fileName"
        val jsonString = Vm.b_2.a.a(resourcePath).decodeToString()
        val lottieDto = g_2.a.getValue().c(jsonString, d_2.Companion.serializer())
        // Caching happens only after a successful parse; any exception before it returns null and
        // leaves the cache unchanged.
        e_2(lottieDto).also { composition ->
            LottieCache.cache.put(fileName, composition)
        }
    } catch (e: Exception) {
        null
    }
}
