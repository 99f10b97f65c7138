/*
 * Pairs a path string with a Uri so both travel as one value.
 */
package com.soldenor.core.presentation.view

import android.net.Uri

data class IntentParam(val path:String, val uri: Uri)
