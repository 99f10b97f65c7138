package app.util

import android.net.Uri

/** The picked Uri as a list: empty when nothing was picked. */
fun Uri?.toUriList(): List<Uri> = listOfNotNull(this)
