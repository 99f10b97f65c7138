/*
 * Holds tutorial and hint state in three holders made by s_2.b: a tutorials list that starts
 * empty, a HintParam that starts with an empty string and false, and a message that starts as an
 * empty string. showTutorial and hideTutorial each pass a block bound to this view model, together
 * with v_2.h(this), to B_2.o. Neither method touches the holders directly.
 */
package com.soldenor.modules.base.presentation.viewmodel;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.user.data.source.UserDataStore;

import java.util.ArrayList;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import app.serial.builtin.HintParam;

import flow.s_2;

public final class AppTutorialHintViewModel extends BaseViewModel {
    public AppTutorialHintViewModel(UserDataStore userDataSource) {
        this.userDataSource = userDataSource;
        this.tutorials = s_2.b(new ArrayList<>());
        this.hintState = s_2.b(new HintParam("", false));
        this.hintMessage = s_2.b("");
    }

    public final UserDataStore userDataSource;
    public final i_2 tutorials;
    public final i_2 hintState;
    public final i_2 hintMessage;

    public final void showTutorial() {
        B_2.o(v_2.h(this), null, null, new AppTutorialHintViewModel$showTutorial$1(this, null), 3);
    }

    public final void hideTutorial() {
        B_2.o(v_2.h(this), null, null, new AppTutorialHintViewModel$hideTutorial$1(this, null), 3);
    }
}
