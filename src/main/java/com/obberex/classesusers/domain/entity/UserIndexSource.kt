package com.obberex.classesusers.domain.entity

/** Whose users a users list shows: the likers of a post or of a comment. */
enum class UserIndexSource { POST_LIKES, COMMENT_LIKES }
