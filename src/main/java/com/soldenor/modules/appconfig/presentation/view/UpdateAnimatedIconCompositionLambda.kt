/*
 * Reads a Lottie animation file, given by a relative path, from the generated shared resources and
 * wraps its text as a composition spec, suspending while the bytes load.
 */
package com.soldenor.modules.appconfig.presentation.view

import io.github.alexzhirkevich.compottie.JsonString
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

// Loads a Lottie JSON file from the shared compose resources.
private class UpdateAnimatedIconCompositionLambda(
    private val resourcePath: String,
) : suspend () -> LottieCompositionSpec {
    @OptIn(InternalResourceApi::class)
    override suspend fun invoke(): LottieCompositionSpec {
        // resourcePath is appended as is, so it must be relative to this generated resources
        // folder.
        val path = "composeResources/newinstakidz.shared.generated.resources/$resourcePath"
        val bytes = readResourceBytes(path)
        // decodeToString reads the bytes as UTF-8.
        val text = bytes.decodeToString()
        return LottieCompositionSpec.JsonString(text)
    }
}
