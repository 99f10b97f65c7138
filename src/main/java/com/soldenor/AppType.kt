package com.soldenor

/** The store build a device is served by, which picks the version entry of the app settings. */
enum class AppType { ANDROID, IOS, HAUWEI }
