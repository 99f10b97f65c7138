/*
 * Moves confetti forever, once every 32 ms, until the coroutine is cancelled. Each pass replaces
 * the whole list: height acts as the fall speed and width as the sideways drift per tick.
 */
package com.soldenor.modules.attendance.student.presentation.view.components

import confetti.ConversationViewModel
import kotlinx.coroutines.delay
import kotlin.random.Random

private class CelebrationConfettiEffect(
    private val confettiState: androidx.compose.runtime.MutableState<List<ConversationViewModel>>
) {
    suspend operator fun invoke() {
        while (true) {
            delay(32)
            confettiState.value = confettiState.value.map { particle ->
                val newY = particle.y + particle.height
                val newX = particle.x + particle.width
                // A particle past 1.3 respawns at y -0.1 with a random x, a fall speed in [0.008,
                // 0.023) and a drift in [-0.01, 0.01). It keeps its rotation.
                if (newY > 1.3f) {
                    particle.copy(
                        x = Random.nextFloat(),
                        y = -0.1f,
                        height = Random.nextFloat() * 0.015f + 0.008f,
                        width = (Random.nextFloat() - 0.5f) * 0.02f
                    )
                } else {
                    particle.copy(
                        x = newX.coerceIn(-0.1f, 1.1f),
                        y = newY,
                        rotation = particle.rotation + particle.rotationSpeed
                    )
                }
            }
        }
    }
}
