package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/** The star beside a nursery's rating. */
val StarIcon: ImageVector get() = Icons.Filled.Star
