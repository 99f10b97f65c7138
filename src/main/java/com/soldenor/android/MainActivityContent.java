/*
 * Builds MainActivity's Compose content. When O lets the group run, the view model's deepLinkId,
 * selectedId and uiState are each read through e_2.d, a layout-direction holder starting at Ltr is
 * created once and reused, and for each of the three values an effect object is passed to
 * ComposerKt.d with that value. The activity's content is then composed with the holder's current
 * direction; when O refuses, only R is called.
 */
package com.soldenor.android;

import unit.Unit;

import compose.ComposeEmptyMarker;
import compose.StateHolder;
import compose.ComposerKt;
import compose.ComposerEmpty;
import compose.Composer;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.e_2;
import androidx.compose.ui.platform.l_2;
import androidx.compose.ui.unit.LayoutDirection;

import app.actions.ComposeLambdaDispatcher;

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;

import composables.ComposableLambdaFactory;

import functions.Function2;

public final class MainActivityContent implements Function2 {
    public final MainActivity activity;

    public MainActivityContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((int)(((Integer)changedArg)));
        d_2 composerImpl = (d_2)composer;
        // The low two bits of changed decide the arguments: changed=2 passes 0 and false,
        // changed=3 passes 1 and true.
        if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
            MainActivity mainActivity = this.activity;
            AppInfoViewModel appInfoViewModel = mainActivity.appInfoViewModel;
            StateHolder deepLinkState = e_2.d(appInfoViewModel.deepLinkId, composerImpl, 0);
            StateHolder selectedIdState = e_2.d(appInfoViewModel.selectedId, composerImpl, 0);
            Object remembered = composerImpl.L();
            ComposeEmptyMarker empty = ComposerEmpty.a;
            // The holder is created and stored with i0 only when L() returns the empty marker;
            // otherwise the stored holder is reused.
            if(remembered == empty) {
                remembered = e_2.l(LayoutDirection.Ltr);
                composerImpl.i0(remembered);
            }
            StateHolder layoutDirectionState = (StateHolder)remembered;
            StateHolder uiState = e_2.d(appInfoViewModel.uiState, composerImpl, 0);
            String uiValue = (String)uiState.getValue();
            boolean uiChanged = composerImpl.g(uiState);
            Object uiEffect = composerImpl.L();
            // A new effect object is built and stored only when g reports a change in uiState or
            // the slot holds the empty marker; otherwise the stored effect is passed again.
            if(uiChanged || uiEffect == empty) {
                uiEffect = new MainActivity$onCreate$1$1$1(uiState, layoutDirectionState, null);
                composerImpl.i0(uiEffect);
            }
            ComposerKt.d(composerImpl, (Function2)uiEffect, uiValue);
            String deepLinkValue = (String)deepLinkState.getValue();
            // Using | rather than || makes both g and i run on every pass.
            boolean deepLinkChanged = composerImpl.g(deepLinkState) | composerImpl.i(mainActivity);
            Object deepLinkEffect = composerImpl.L();
            if(deepLinkChanged || deepLinkEffect == empty) {
                deepLinkEffect = new MainActivity$onCreate$1$2$1(mainActivity, deepLinkState, null);
                composerImpl.i0(deepLinkEffect);
            }
            ComposerKt.d(composerImpl, (Function2)deepLinkEffect, deepLinkValue);
            String selectedIdValue = (String)selectedIdState.getValue();
            boolean selectedIdChanged = composerImpl.g(selectedIdState) | composerImpl.i(mainActivity);
            Object selectedIdEffect = composerImpl.L();
            if(selectedIdChanged || selectedIdEffect == empty) {
                selectedIdEffect = new MainActivity$onCreate$1$3$1(mainActivity, selectedIdState, null);
                composerImpl.i0(selectedIdEffect);
            }
            ComposerKt.d(composerImpl, (Function2)selectedIdEffect, selectedIdValue);
            e_2.a(l_2.n.a(((LayoutDirection)layoutDirectionState.getValue())), ComposableLambdaFactory.d(-925802985, new ComposeLambdaDispatcher(mainActivity, 0), composerImpl), composerImpl, 56);
        }
        else {
            composerImpl.R();
        }
        return Unit.a;
    }
}
