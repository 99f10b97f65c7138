package com.soldenor.modules.home.base.presentation.view.ui

import com.soldenor.modules.community.presentation.uimodel.CommunityUI

// Key of a community row in the nurseries list.
internal val communityIdSelector: (CommunityUI) -> Any = { it.id }
