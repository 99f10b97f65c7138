package app.ui.anim

/**
 * A rotation in degrees, kept in a state by the profile tab selection (written from its one caller,
 * NavigationEventHandler kind 1: 90 degrees for the first tab, 1 for the others).
 */
@JvmInline
value class RotationAngle(val degrees: Float)
