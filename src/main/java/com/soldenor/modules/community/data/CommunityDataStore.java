/*
 * Builds community request objects around this store. Each method wraps a block holding this store
 * and the given id in a new p_2 and returns it. Through the store, the block can reach both the
 * community source and the user data store.
 */
package com.soldenor.modules.community.data;

import com.soldenor.modules.community.data.source.CommunityDS;
import com.soldenor.modules.user.data.source.UserDataStore;

import flow.p_2;

public final class CommunityDataStore {
    public CommunityDataStore(CommunityDS communityDataSource, UserDataStore userDataSource) {
        this.communityDataSource = communityDataSource;
        this.userDataSource = userDataSource;
    }

    public final CommunityDS communityDataSource;
    public final UserDataStore userDataSource;

    /**
     * Each call creates a new block and p_2, and nothing is cached between calls that use the same
     * id.
     */
    public final p_2 getSchoolProfile(String id) {
        CommunityRepoImp$getSchoolProfile$1 block = new CommunityRepoImp$getSchoolProfile$1(null, this, id);
        return new p_2(block);
    }

    public final p_2 joinPortal(String portalId) {
        CommunityRepoImp$joinPortal$1 block = new CommunityRepoImp$joinPortal$1(null, this, portalId);
        return new p_2(block);
    }
}
