package com.obberex.core.haptic

/** Strength or meaning of a haptic feedback. */
enum class HapticType {
    LIGHT,
    MEDIUM,
    SUCCESS,
    WARNING,
}
