/*
 * Renders a goal-picker screen for parents: a back control, an illustration, a title, then three
 * outlined pill options built by GroupAction. Tapping any option launches a coroutine that logs an
 * analytics event, stores PARENT as the user type, then calls a navigation callback. The search
 * option calls openGuestHome with true, and the other two call openMainSignIn with false. Inside
 * each coroutine the user type is written before the callback runs. GroupAction draws one pill
 * and, when asked, a badge overlapping its top edge.
 */
package com.soldenor.modules.usermanagement.presentation.view.ui

import analytics.AnalyticsLog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.soldenor.R
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources as LocalStrings
import components.BackIcon
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun ParentAppGoalScreen(
    appSharedRepository: AppSharedRepository,
    openMainSignIn: (Boolean) -> Unit,
    openGuestHome: (Boolean) -> Unit,
    onBackPressed:  () -> Unit,
){
    // This scope is bound to the composition, so a click coroutine still running when the screen
    // leaves composition is cancelled along with its pending write and navigation.
    val mainScope = rememberCoroutineScope()
    // The system back gesture and the on-screen icon both call onBackPressed, so the two exits
    // behave the same.
    BackHandler {
        onBackPressed()
    }
    Column(modifier = Modifier.fillMaxSize()){
        BackIcon(
            Modifier
                .padding(start = 10.dp, top = 16.dp)
                .size(20.dp)
                .align(Alignment.Start)
                .clickable {
                    onBackPressed()
                })
        Image(
            painterResource(R.drawable.ic_in_target), null,
            Modifier
                .padding(vertical = 30.dp)
                .size(100.dp)
                .align(Alignment.CenterHorizontally))
        TitleText(
            modifier = Modifier.fillMaxWidth(),
            text = LocalStrings.current.chooseYourAppGoal,
            color = AppColors.titleText,
        )

        // clickable comes before padding in the chain, so the 20 dp side and 5 dp vertical padding
        // is part of the tap area.
        GroupAction(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Steps run in order in one coroutine: the analytics call, then setUserType,
                    // then navigation.
                    mainScope.launch {
                        AnalyticsLog.analytic("parent app goal search")
                        appSharedRepository.userDs.setUserType(UserType.PARENT)
                        openGuestHome(true)
                    }
                }
                .padding(horizontal =  20.dp, vertical = 5.dp),
            title = LocalStrings.current.searchForATerm,
            addLabel = false,
        )
        // This option and the next differ only in their analytics label and title; both open
        // sign-in with false and show the badge.
        GroupAction(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    mainScope.launch {
                        AnalyticsLog.analytic("parent app goal follow my child")
                        appSharedRepository.userDs.setUserType(UserType.PARENT)
                        openMainSignIn(false)
                    }
                }
                .padding(horizontal =  20.dp, vertical = 5.dp),
            title = LocalStrings.current.followSchoolEvents,
            addLabel = true,
        )
        GroupAction(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    mainScope.launch {
                        AnalyticsLog.analytic("parent app goal communicate")
                        appSharedRepository.userDs.setUserType(UserType.PARENT)
                        openMainSignIn(false)
                    }
                }
                .padding(horizontal =  20.dp, vertical = 5.dp),
            title = LocalStrings.current.communicateWithParent,
            addLabel = true,
        )

    }
}

@Composable
fun GroupAction(
    modifier: Modifier,
    title: String,
    addLabel: Boolean,
) {
    // ConstraintLayout lets the badge be placed against the box's edge rather than stacked in a
    // column.
    ConstraintLayout(modifier = modifier) {
        val (box, label) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .border(BorderStroke(2.dp, AppColors.outline), RoundedCornerShape(50))
                .constrainAs(box) {
                    // The 10 dp top margin leaves room above the box for the upper half of the
                    // badge, which straddles the box's top edge.
                    top.linkTo(parent.top, margin = 10.dp)
                }
        ) {
            MessageText(
                modifier = Modifier.align(Alignment.Center),
                text = title
            )
        }
        if (addLabel) {
            // The outer 10 dp start padding is transparent space before the badge background, and
            // the inner 5 dp by 2 dp padding sits between that background and the text.
            SmallText(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .background(
                        color = AppColors.badgeBackground,
                        shape = RoundedCornerShape(20)
                    ).padding(horizontal = 5.dp, vertical = 2.dp)
                    .constrainAs(label) {
                        // Badge sits centred on the top edge of the box
                        top.linkTo(box.top)
                        bottom.linkTo(box.top)
                        // The 20 dp margin plus the 10 dp outer padding puts the badge background
                        // about 30 dp in from the box's start.
                        start.linkTo(box.start, margin = 20.dp)
                    },
                text = LocalStrings.current.recommended,
                textColor = AppColors.badgeText
            )
        }
    }
}
