package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The "more options" icon of a comment. */
val moreIcon: ImageVector get() = Icons.Filled.MoreVert
