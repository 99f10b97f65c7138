package com.soldenor.modules.community.domain

import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import kotlinx.coroutines.flow.Flow

/** A nursery's profile and joining it by code (CommunityRepoImp). */
interface CommunityRepo {
    /** The profile of [schoolId], or of the current user's nursery when it is null. */
    fun getSchoolProfile(schoolId: String?): Flow<CommunityDetailsUI>

    /** Sends a join request with the nursery's code; emits true once it is sent. */
    fun joinPortal(portalCode: String, note: String): Flow<Boolean>
}
