/*
 * Composable content lambda. On each invoke it gets or rebuilds a CompleteUserDataCallback and
 * passes it, together with flag, to ReportUiUtils.UserSelectionButtons. The callback is built from
 * the navigator, local store, view model and actions captured at construction.
 */
package app.tasks;

import Ta.q_2;
import X.h_2;
import app.core.text.j;
import app.core.text.z_2;
import app.reports.ui.ReportUiUtils;
import com.soldenor.core.data.local.AppSharedRepository;
import com.soldenor.modules.usermanagement.presentation.view.CompleteUserDataCallback;
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel;
import ib.e_2;
import ib.g_2;
import s.c_2;
import s.w_2;
import ub.A_2;

public final class RouteContentLambda implements g_2 {
    public final boolean flag;
    public final A_2 navigator;
    public final AppSharedRepository localStore;
    public final CompleteDataViewModel viewModel;
    public final z_2 actions;

    public RouteContentLambda(boolean flag, A_2 navigator, AppSharedRepository localStore, CompleteDataViewModel viewModel, z_2 actions) {
        this.flag = flag;
        this.navigator = navigator;
        this.localStore = localStore;
        this.viewModel = viewModel;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        c_2 composable = (c_2) scope;
        j it = (j) entry;
        h_2 $composer = (h_2) composer;
        w_2.q((Integer) changed, composable, "$this$composable", it, "it");
        androidx.compose.runtime.d_2 composer2 = (androidx.compose.runtime.d_2) $composer;
        // All four composer2.i checks run on every call, because | does not short-circuit. If any
        // of them reports true, or the slot holds the empty marker, a new CompleteUserDataCallback
        // replaces the stored one.
        boolean invalid$iv = composer2.i(this.navigator);
        AppSharedRepository localStore = this.localStore;
        CompleteDataViewModel viewModel = this.viewModel;
        boolean invalid$iv2 = (invalid$iv | composer2.i(localStore)) | composer2.i(viewModel);
        z_2 actions = this.actions;
        boolean invalid$iv3 = invalid$iv2 | composer2.i(actions);
        Object rememberedValue = composer2.L();
        if (invalid$iv3 || rememberedValue == X.g_2.a) {
            rememberedValue = new CompleteUserDataCallback(this.navigator, localStore, viewModel, actions);
            composer2.i0(rememberedValue);
        }
        e_2 completeProfileCallback = (e_2) rememberedValue;
        // The flags passed on are always 0, not the incoming changed argument.
        ReportUiUtils.UserSelectionButtons(this.flag, completeProfileCallback, composer2, 0);
        return q_2.a;
    }
}
