package com.soldenor.core.extensions

/* (moved here from Extentions.kt) */

/**
 * Only 1 means single mode; every other value, including 0, does not.
 */
fun isSingleMode(mode: Int) = mode == 1
