/*
 * Wraps community data-source calls in cold flows; each flow reads the current user or nursery
 * from the user store when it needs an id, then emits exactly one result.
 */
package com.soldenor.modules.community.data

import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.domain.CommunityRepo
import com.soldenor.modules.community.presentation.mapper.CommunityUiMapper
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommunityRepoImp(
    private val communitySource: CommunityDS,
    private val userSource: UserDataStore
) : CommunityRepo {
    

    override fun getSchoolProfile(schoolId: String?): Flow<CommunityDetailsUI> = flow {
        // A null schoolId falls back to the current nursery's id, so the caller gets its own
        // nursery's profile.
        val details = if (schoolId != null) {
            communitySource.getSchoolProfile(schoolId)
        } else {
            val community = userSource.getCurrentNursery()
            communitySource.getSchoolProfile(community.id)
        }
        emit(CommunityUiMapper.toCommunityDetailsUI(details))
    }

    override fun joinPortal(portalCode: String, note: String): Flow<Boolean> = flow {
        val userEntity = userSource.getCurrentUser()
        communitySource.joinPortal(portalCode, note, userEntity.id)
        // True is emitted only after joinPortal returns; an exception reaches the collector and no
        // false is emitted.
        emit(true)
    }


}
