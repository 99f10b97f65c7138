package childprofile

import kotlinx.serialization.Serializable

/** The child profile's info tab: the start destination of the profile's inner NavHost. */
@Serializable
object ChildInfoRoute
