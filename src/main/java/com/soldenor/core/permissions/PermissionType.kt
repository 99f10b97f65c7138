package com.soldenor.core.permissions

/** The device permissions the app asks for; NONE when no request is pending. */
enum class PermissionType {
    NONE,
    CAMERA,
    GALLERY,
    AUDIO,
    MicroPhone,
    BLUETOOTH,
}
