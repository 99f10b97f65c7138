/*
 * Lays out the child attendance screen: a full-size scaffold whose toolbar shows the localized
 * attendance title, with ChildAttendanceScreen for the given child below it. The system back
 * gesture and the toolbar back button both call the same onBackPress callback.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar

import theme.AppColors


    @Composable
    fun ChildAttendanceMainContent(mChildID: String, mCMCountViewModel: CMCountViewModel, onBackPress: () -> Unit) {
        // Catches the system back gesture while this content is shown, so it takes the same path
        // as the toolbar arrow instead of the default back handling.
        BackHandler {
            onBackPress.invoke()
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Scaffold(
                topBar = {
                    SoldeNorToolBar(
                        modifier = Modifier.background(AppColors.cream),
                        title = LocalAppStrings.current.childAttendance,
                        onBackClick = onBackPress
                    )
                }
            ) {
                // Only the scaffold's top inner padding is applied, which keeps the content below
                // the toolbar; any bottom padding is not used.
                Box(
                    modifier = Modifier
                        .background(AppColors.contentBackground)
                        .fillMaxSize().padding(
                            top = it.calculateTopPadding(),
                        )
                ) {
                    // The child ID and view model are passed through unchanged, and this
                    // composable keeps no state of its own.
                    ChildAttendanceScreen(mChildID,mCMCountViewModel)
                }
            }
        }

    }
