package filters

/**
 * Which feed the posts screen shows: the signed-in teacher's own posts (CreatedByMeFilter), a
 * nursery's public posts (Nursery), a parent's classes (Parent) or the whole nursery for teachers
 * (postui.Teachers).
 */
abstract class PostFilter
