/*
 * Shows a scrollable screen where the user picks one of two user types. SelectTypeScreen stacks an
 * image, a prompt and two UserTypeItem rows, and each row reports its type through onUserSelected.
 * UserTypeItem only centres a label inside whatever modifier the caller gives it, so the row's
 * size, shape and click handling all come from the caller.
 */
package com.soldenor.modules.usermanagement.presentation.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.extensions.customShape
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.modules.base.presentation.view.ui.SoldeNorText
import com.soldenor.modules.usermanagement.presentation.entity.ServerUserType
import logging.AppLogger
import typography.TerLiveTypography

/**
 * The isParent flag is not changed here: both buttons pass it on as the first callback argument,
 * and only the ServerUserType differs between them.
 */
@Composable
fun SelectTypeScreen(
    isParent: Boolean,
    onUserSelected: (isApp: Boolean, type: ServerUserType) -> Unit
) {
    // The padding comes before verticalScroll, so the 30 dp side margins stay fixed while the
    // content scrolls inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = 30.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_user_type),
            contentDescription = null,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
        )
        SoldeNorText(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            text = LocalAppStrings.current.selectUserType
        )
        // Both user type buttons share the same sizing and card styling
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .height(60.dp)
            .customShape()
        // Adding clickable to the shared chain gives each row its own click handler. Because it
        // comes after the 10 dp top padding, taps in that gap miss the row. Each row therefore
        // takes 70 dp in the column, but only its 60 dp body responds to taps.
        UserTypeItem(
            modifier = itemModifier.clickable {
                AppLogger.log("app user parent")
                onUserSelected(isParent, ServerUserType.PARENT_TYPE)
            },
            name = LocalAppStrings.current.parentApp,
        )
        UserTypeItem(
            modifier = itemModifier.clickable {
                AppLogger.log("app user teacher")
                onUserSelected(isParent, ServerUserType.TEACHER_TYPE)
            },
            name = LocalAppStrings.current.teacherApp,
        )
    }
}

/**
 * The caller's modifier is passed straight to the Row, so UserTypeItem has no default size or
 * click behaviour of its own.
 */
@Composable
fun UserTypeItem(
    modifier: Modifier,
    name: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SoldeNorText(
            text = name,
            textStyle = TerLiveTypography.bodyMedium
        )
    }
}
