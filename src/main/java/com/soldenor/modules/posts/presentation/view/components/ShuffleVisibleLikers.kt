/*
 * Every 4.4 s, replaces the state with the next three image URLs from a shuffled pool of likers
 * not on screen, refilling the pool when it runs low. It returns at once when there are three or
 * fewer likers.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.runtime.MutableState
import java.util.Collections
import kotlinx.coroutines.delay
import model.Liker

public suspend fun shuffleVisibleLikers(
    likers: List<Liker>,
    state: MutableState<List<String?>>
) {
    if (likers.size <= 3) return
    var remainingFaces = (likers.map { it.profileImageUrl } - state.value.toSet()).toMutableList()
    Collections.shuffle(remainingFaces)
    delay(4400L)

    while (true) {
        if (remainingFaces.size < 3) {
            // Refill with the likers not on screen; fall back to all likers if too few are left
            remainingFaces = (likers.map { it.profileImageUrl } - state.value.toSet()).toMutableList()
            Collections.shuffle(remainingFaces)
            if (remainingFaces.size < 3) {
                // For example, with 4 likers and 3 shown, the refill holds only 1, so the pool
                // becomes all 4 and may repeat a face already on screen.
                remainingFaces = likers.map { it.profileImageUrl }.toMutableList()
                Collections.shuffle(remainingFaces)
            }
        }
        state.value = remainingFaces.take(3)
        remainingFaces = remainingFaces.drop(3).toMutableList()
        delay(4400L)
    }
}
