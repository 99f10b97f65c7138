/*
 * A chat navigation destination that carries one child id. Equality, hash code and text form
 * depend on childID alone, so two instances with the same id count as the same destination.
 */
package app.chat.screen

import com.soldenor.modules.chat.presentation.view.ChatScreens

import kotlinx.serialization.Serializable

@Serializable(with = ChildProfileScreenSerializer::class)
class ChildProfileScreen(
  val childID: String,
) : ChatScreens() {
  override fun equals(other: Any?): Boolean  {
    if (this === other) return true
    if (other !is ChildProfileScreen) return false
    if (childID != other.childID) return false
    return true
  }

  override fun hashCode(): Int  {
    var result = 0
    result = 31 * result + childID.hashCode()
    return result
  }

  override fun toString(): String = "ChildProfileScreen(childID=$childID)"
}
