/*
 * Holds one comment as shown in the UI. markAs returns a copy with a new deleted flag and leaves
 * the original unchanged.
 */
package app.model.serialization

import com.soldenor.modules.usermanagement.data.model.UserMini

data class PostCommentUI(
    val id:String,
    val withEditOrDelete:Boolean,
    val comment:String,
    val isEditedBefore:Boolean,
    val date:String,
    val user: UserMini,
    /** Set once the comment was deleted; the sheet leaves it out. */
    val isDeleted: Boolean = false,
) {
    /**
     * Gives an all-empty comment: blank strings, false flags and a default UserMini, with
     * isDeleted left at false.
     */
    constructor():this(
        id = "",
        withEditOrDelete = false,
        comment = "",
        isEditedBefore = false,
        date = "",
        user = UserMini()
    )

    fun markAs(isDeleted: Boolean): PostCommentUI = copy(isDeleted = isDeleted)
}
