/*
 * Carries a post ID and a blockCommentMessage string as a value: equals, hashCode and toString all
 * use both fields.
 */
package app.model.serialization

class ShowCommentsParam(
    val postID: String,
    val blockCommentMessage:String
        ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCommentsParam) return false

        if (postID != other.postID) return false
        if (blockCommentMessage != other.blockCommentMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // hash = 31 * postID.hashCode() + blockCommentMessage.hashCode(), so swapping the two
        // strings usually changes the hash.
        var result = postID.hashCode()
        result = 31 * result + blockCommentMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowCommentsParam(postID=$postID, blockCommentMessage=$blockCommentMessage)"
    }
}
