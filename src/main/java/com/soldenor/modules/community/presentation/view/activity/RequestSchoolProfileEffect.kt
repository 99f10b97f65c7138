/*
 * Suspends while the view model's requestSchoolProfile runs with the encoded argument string,
 * which is passed through unchanged.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel

private suspend fun RequestSchoolProfileEffect(
    model: CommunityViewModel,
    encodedArgs: String,
) {
    model.requestSchoolProfile(encodedArgs)
}
