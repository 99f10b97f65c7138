package dimens

import android.content.Context

/** The sheets' and dialogs' corner radius: 16 dp, in pixels for the given context's density. */
fun defaultCornerRadius(context: Context): Float = 16f * context.resources.displayMetrics.density
