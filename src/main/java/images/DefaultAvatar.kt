package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.soldenor.R

/** The picture shown for a user or child without a profile image. */
@Composable
fun defaultAvatar(): Painter = painterResource(R.drawable.ic_default_avatar)
