package app.navigation3

import com.soldenor.R

/*
 * Kotlin copy of the home bottom-bar items (NavItem.java, HomeItem.java, ...; the routes they
 * open are the Kotlin copies beside them, Route.kt, HomeRoute.kt, ...): the bottom bar
 * (BottomNavigationHome) reads each item as `XItem.item` and draws its icon with
 * painterResource(Int). The Java copies stay out as spares.
 */

/** A bottom-bar entry; the label can be reassigned (to the current language), icon and route are fixed. A null route is the add button. */
abstract class NavItem(var label: String?, val icon: Int, val route: Route?)

class HomeItem private constructor() : NavItem(null, R.drawable.ic_nav_home, HomeRoute) {
    override fun toString() = "Home"
    companion object { val item = HomeItem() }
}

class PostsItem private constructor() : NavItem(null, R.drawable.ic_nav_posts, PostsRoute) {
    override fun toString() = "Posts"
    companion object { val item = PostsItem() }
}

class MenuItem private constructor() : NavItem(null, R.drawable.ic_nav_menu, MenuRoute) {
    override fun toString() = "Menu"
    companion object { val item = MenuItem() }
}

class PhotosItem private constructor() : NavItem(null, R.drawable.ic_nav_gallery, PhotosRoute) {
    override fun toString() = "Photos"
    companion object { val item = PhotosItem() }
}

class GalleryItem private constructor() : NavItem(null, R.drawable.ic_nav_gallery, GalleriesRoute) {
    override fun toString() = "Gallery"
    companion object { val item = GalleryItem() }
}

class ReportsItem private constructor() : NavItem(null, R.drawable.ic_nav_reports, ReportsRoute) {
    override fun toString() = "Reports"
    companion object { val item = ReportsItem() }
}

class AddItem private constructor() : NavItem(null, R.drawable.ic_nav_add, null) {
    override fun toString() = "Add"
    companion object { val item = AddItem() }
}
