/*
 * Classifies an exception as a network error by delegating to isNetworkError.
 */
package com.obberex.mediapicker.assets.data

import com.obberex.mediapicker.upload.isNetworkError

object ImageNetworkErrorCheck : (Exception) -> Boolean {
    override fun invoke(error: Exception): Boolean = isNetworkError(error)
}
