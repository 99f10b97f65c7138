/*
 * Composes one of two toolbars, chosen by actionId, both using the same top-padded modifier with
 * the toolbar color. Id 0 draws TitleToolBar with a localized title, a Boolean read from the state
 * holder, and two navigation callbacks. Any other id draws ProfileToolBar for the student found in
 * the holder's ReportDetailsUI. Callbacks are stored in the composition and rebuilt when a check
 * on the captured navigator or onClick reports a change. Each branch draws only when O allows it,
 * based on the changed flags, and calls R otherwise.
 */
package app.screens;

import X.G_2;
import X.L_2;

import app.core.text.z_2;

import app.colors.IconResources;
import app.country.NavEventHandler;

import com.soldenor.PlatformAndroidKt;
import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI;
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import graphics.J_2;

import theme.LocalizedStrings;

public final class ProfileHeaderContent implements Function2 {
    public final int actionId;
    public final z_2 navigator;
    public final Function0 onClick;
    public final L_2 stateFlow;

    public ProfileHeaderContent(z_2 navigator, Function0 onClick, L_2 stateFlow, int type) {
        this.actionId = type;
        this.navigator = navigator;
        this.onClick = onClick;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (actionId) {
            case 0: {
                int $changed = (Integer) p1;
                // Example: p1 = 6 gives 6 & 3 = 2, so shouldCompose is false; p1 = 7 gives 3, so
                // it is true.
                boolean shouldCompose = ($changed & 3) != 2;
                androidx.compose.runtime.d_2 $composer = (androidx.compose.runtime.d_2) p0;
                if ($composer.O($changed & 1, shouldCompose)) {
                    // Both branches build this same modifier separately, so a change to the
                    // toolbar's look must be made in both.
                    i0.o_2 it = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.d_2.d(i0.l_2.a, IconResources.toolbarColor, J_2.a), 0.0f, PlatformAndroidKt.SmallPadding, 0.0f, 0.0f, 13);
                    String profile = LocalizedStrings.strings.toolbarTitle;
                    // The value is unboxed to a primitive, so this branch requires the holder to
                    // carry a non-null Boolean.
                    boolean profileData = (Boolean) this.stateFlow.getValue();
                    z_2 navigator = this.navigator;
                    Function0 onClick = this.onClick;
                    // Using | rather than || makes both checks run on every pass.
                    boolean $changed2 = $composer.i(navigator) | $composer.g(onClick);
                    Object rememberedValue = $composer.L();
                    G_2 empty = X.g_2.a;
                    if ($changed2 || rememberedValue == empty) {
                        // With id 0, DeferredActionRunner wraps onClick in ChainedAction with tag
                        // 4 and passes it to runWithNavigator.
                        rememberedValue = new DeferredActionRunner(navigator, onClick, 0);
                        $composer.i0(rememberedValue);
                    }
                    Function0 notification = (Function0) rememberedValue;
                    boolean $i$f$$changed1 = $composer.i(navigator);
                    Object rememberedValue2 = $composer.L();
                    if ($i$f$$changed1 || rememberedValue2 == empty) {
                        // NavigationAction captures only the navigator, so its rebuild depends on
                        // that single check.
                        rememberedValue2 = new NavigationAction(navigator, 0);
                        $composer.i0(rememberedValue2);
                    }
                    SoldeNorToolBarComposeKt.TitleToolBar(it, profile, profileData, notification, null, (Function0) rememberedValue2, $composer, 6, 16);
                } else {
                    $composer.R();
                }
                return Unit.INSTANCE;
            }
            // Every actionId other than 0 takes this branch, and its holder must wrap a
            // ReportDetailsUI.
            default: {
                int $changed3 = (Integer) p1;
                boolean shouldCompose = ($changed3 & 3) != 2;
                androidx.compose.runtime.d_2 $composer2 = (androidx.compose.runtime.d_2) p0;
                if ($composer2.O($changed3 & 1, shouldCompose)) {
                    i0.o_2 it2 = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.d_2.d(i0.l_2.a, IconResources.toolbarColor, J_2.a), 0.0f, PlatformAndroidKt.SmallPadding, 0.0f, 0.0f, 13);
                    ReportDetailsUI reportDetailsUI = (ReportDetailsUI) ((BaseUIModel) this.stateFlow.getValue()).getData();
                    StudentEntity student = reportDetailsUI.getStudent();
                    String name = null;
                    if (student != null) {
                        name = student.getName();
                    }
                    // A missing student or a null name gives an empty child name, and a missing
                    // student gives a null image, instead of throwing.
                    String childName = name == null ? "" : name;
                    ReportDetailsUI reportDetailsUI2 = (ReportDetailsUI) ((BaseUIModel) this.stateFlow.getValue()).getData();
                    StudentEntity student2 = reportDetailsUI2.getStudent();
                    String childImage = student2 == null ? null : student2.getProfileImage();
                    z_2 navigator3 = this.navigator;
                    Function0 onClick2 = this.onClick;
                    boolean $i$f$$changed12 = $composer2.i(navigator3) | $composer2.g(onClick2);
                    Object rememberedValue3 = $composer2.L();
                    if ($i$f$$changed12 || rememberedValue3 == X.g_2.a) {
                        // NavEventHandler with tag 3 is used here as a Function1, unlike the
                        // Function0 callbacks in the id 0 branch.
                        rememberedValue3 = new NavEventHandler(navigator3, onClick2, 3);
                        $composer2.i0(rememberedValue3);
                    }
                    Function1 notification2 = (Function1) rememberedValue3;
                    SoldeNorToolBarComposeKt.ProfileToolBar(it2, childName, (String) null, childImage, 0.0f, false, false, notification2, null, $composer2, 12582918, 628);
                } else {
                    $composer2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
