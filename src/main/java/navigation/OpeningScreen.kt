package navigation

/**
 * The tab a nursery's profile opens on; the tab index is the ordinal (the profile route's
 * openingScreenIndex: 1 opens the reviews, as a review notification asks).
 */
enum class OpeningScreen {
    INFO, REVIEWS, PACKAGES, WORKING_HOURS;

    companion object {
        fun fromIndex(index: Int): OpeningScreen = entries.getOrElse(index) { INFO }
    }
}
