package dimens

import android.content.Context

/*
 * Corner radii of the app's sheets and dialogs (written from their callers; the dialog sheet
 * passes the result to RoundedCornerShape, which takes pixels).
 */

/** The default corner radius of a dialog sheet's top corners, 16dp in pixels. */
fun defaultCornerRadius(context: Context): Float = 16f * context.resources.displayMetrics.density
