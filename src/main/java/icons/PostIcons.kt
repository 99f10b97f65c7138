package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The "more options" icon of a comment. */
val moreIcon: ImageVector get() = Icons.Filled.MoreVert

/** The icon over an empty list. */
val emptyListIcon: ImageVector get() = Icons.Filled.Info

/** The download mark of the image and video viewers (a down arrow). */
val downloadIcon: ImageVector get() = Icons.Filled.KeyboardArrowDown

