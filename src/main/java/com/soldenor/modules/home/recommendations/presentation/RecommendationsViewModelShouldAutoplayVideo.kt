/*
 * Autoplay applies only when active and the user cannot play video.
 */
package com.soldenor.modules.home.recommendations.presentation

private fun shouldAutoplayVideo(canUserPlayVideo: Boolean, isActive: Boolean): Boolean =
    isActive && !canUserPlayVideo
