package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.ImageVector

/** The contact action on another user's profile (it opens a chat with that user). */
val ContactIcon: ImageVector get() = Icons.Filled.Email
