package navigation

import kotlinx.serialization.Serializable

/*
 * Routes the parent and teacher homes (HomeActivityKt) open from their cart button and the
 * teacher's add sheet (post, report, gallery, attendance), written from those callers.
 */

/** The cart, opened from the floating cart button. */
@Serializable
data object CartRoute

/** Adding a post (first option of the teacher's add sheet). */
@Serializable
data object PostRoute

/** Adding a report (second option). */
@Serializable
data object VideoRoute

/** Adding gallery photos (third option). */
@Serializable
data object LevelsRoute

/** Taking attendance (fourth option). */
@Serializable
data object SchedulingsRoute
