package com.soldenor.core.presentation

/** The screens a shared link can open, by the path that names them. */
enum class DeepLink(val screen: String) {
    NURESERY("nursery"),
    NURESERIES("nurseries"),
}
