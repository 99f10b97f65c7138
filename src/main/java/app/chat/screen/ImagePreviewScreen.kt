/*
 * A chat navigation destination that carries a single string, param. Equals, hashCode and toString
 * use only param, so instances with equal param are interchangeable as destinations.
 */
package app.chat.screen

import com.soldenor.modules.chat.presentation.view.ChatScreens

import kotlinx.serialization.Serializable

@Serializable(with = ImagePreviewScreenSerializer::class)
class ImagePreviewScreen(
  val param: String,
) : ChatScreens() {
  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    if (other !is ImagePreviewScreen) return false
    if (param != other.param) return false
    return true
  }

  override fun hashCode(): Int  {
    var result = 0
    result = 31 * result + param.hashCode()
    return result
  }

  override fun toString(): String = "ImagePreviewScreen(param=$param)"
}
