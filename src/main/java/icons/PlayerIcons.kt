package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow over the video player (points the reading direction's way). */
val BackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

/** The download mark of the video player's top bar. */
val DownloadIcon: ImageVector get() = downloadIcon
