/*
 * Chooses which ads the current user sees and uploads the stored ad view statistics. getBanners
 * reads the user, collects its community ids, maps its type to a server code, fetches all ads and
 * keeps those whose user type and nursery rules fit. uploadStatistics sends the statistics kept in
 * UserDataStore and clears them afterwards.
 */
package com.soldenor.modules.banners.data

import logging.AppLogger

import utils.containsAnyMatch

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.banners.data.model.BannerModel
import com.soldenor.modules.user.data.source.UserDataStore

class BannersRepoImp(
    private val bannersDS: BannersDS,
    private val userDataSource: UserDataStore
) {

    suspend fun getBanners(): ArrayList<BannerModel> {


        val user = userDataSource.getCurrentUserWithEmpty()

        // Community ids are the values matched against a banner's nursery ids.
        val userNurseries = arrayListOf<String>().apply {

            user.communitiesUI.forEach {
                this.add(it.id)
            }
        }

        // Server-side code of the user's type
        val userType = when (user.type) {
            UserType.PARENT -> {
                "2"
            }

            UserType.TEACHER -> {"1"}

            UserType.NURSERY_OWNER -> {
                "4"
            }

            UserType.STUDENT -> {
                "3"
            }

            else -> {
                ""
            }
        }


        AppLogger.debug("AppDebug user type: $userType  string was ${user.type}")

        // A banner with no user types shows to everyone. Otherwise it must list the user's code; a
        // user type outside the four cases gets an empty code and matches no such banner.
        return bannersDS.getHomeBanners().data.filterTo(ArrayList()) { banner ->


            val isValidForUserType = banner.userType.isNullOrEmpty() || banner.userType?.any { type ->
                userType.isNotBlank() && type.equals(userType, ignoreCase = true)
            } == true

            if (!isValidForUserType) {

                AppLogger.debug("AppDebug: banner invalid for user type: $userType")
                return@filterTo false
            } else {

                // Only forPublic == 1 is public; any other value takes the private branch. The two
                // branches differ in one way: a user with no nurseries sees public banners, but
                // never private ones.
                if (banner.forPublic == 1) {
                    if (banner.nurseriesIDs.isNullOrEmpty().not()) {

                        if (userNurseries.isNotEmpty()) {

                            // Its Boolean result is the filter verdict for this banner.
                            val containsAny = banner.nurseriesIDs.containsAnyMatch(userNurseries)

                            AppLogger.debug("AppDebug: public banner with nursery restrictions, nurseries match: $containsAny")
                            containsAny
                        } else {
                            AppLogger.debug("AppDebug: public banner with nursery restrictions, user has no nurseries - show banner")
                            true
                        }
                    } else {

                        AppLogger.debug("AppDebug: public banner with no nursery restrictions")
                        true
                    }
                } else {

                    if (banner.nurseriesIDs.isNullOrEmpty().not()) {

                        if (userNurseries.isNotEmpty()) {

                            val containsAny = banner.nurseriesIDs.containsAnyMatch(userNurseries)
                            AppLogger.debug("AppDebug: private banner with nurseries, nurseries match: $containsAny")
                            containsAny
                        } else {
                            AppLogger.debug("AppDebug: private banner with nurseries, user has no nurseries - don't show")
                            false
                        }
                    } else {

                        // With no nursery list, a private banner goes to any user who belongs to
                        // at least one nursery.
                        if (userNurseries.isNotEmpty()) {
                            AppLogger.debug("AppDebug: private banner with no nurseries, user has nurseries - show banner")
                            true
                        } else {
                            AppLogger.debug("AppDebug: private banner with no nurseries, user has no nurseries - don't show")
                            false
                        }
                    }
                }
            }
        }
    }

    suspend fun uploadStatistics() {

        val statistics = userDataSource.getBannersStatistics()

        // With nothing stored, nothing is sent and nothing is cleared.
        if (statistics.isEmpty()) return

        val type = userDataSource.getUserTypeEmptyIfNotExist()



        // Statistics are sent only while a user type is stored; otherwise they stay for a later
        // call.
        if (type.isNotEmpty()) {
            bannersDS.uploadAdStatistics(statistics)
            // Runs only after the upload returns; if uploadAdStatistics throws, the statistics are
            // kept and sent on the next call.
            userDataSource.clearStatistics()
        }
    }

}
