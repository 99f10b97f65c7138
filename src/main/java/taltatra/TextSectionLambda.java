/*
 * Draws a title bar as a two-argument lambda, with its title and action picked by the variant
 * given at construction. When the check on the change flags passes, it builds a modifier from
 * l_2.a, IconResources.toolbarBackground, J_2.a and SmallPadding. It then reuses or rebuilds a
 * DeferredActionRunner from the navigator and callback and calls TitleBarSection with the result.
 * Otherwise it calls composer.R. Both paths return q_2.a.
 */
package taltatra;

import Ta.q_2;

import app.screens.DeferredActionRunner;

import X.g_2;
import X.h_2;

import app.core.text.z_2;

import androidx.compose.runtime.d_2;

import ib.a_2;
import ib.e_2;

import i0.l_2;
import i0.o_2;

import graphics.J_2;

import resources.IconResources;

import theme.LocalizedStrings;

import com.soldenor.PlatformAndroidKt;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;

public final class TextSectionLambda implements e_2 {

    /**
     * 0 selects the primary title and runner kind 10; any other value selects the secondary title
     * and kind 11.
     */
    public final int variant;

    public final z_2 navigator;

    public final a_2 callback;

    public TextSectionLambda(z_2 navigator, a_2 callback, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        h_2 composerHandle = (h_2) composerArg;
        // Unboxed at once, so a null changed argument throws NullPointerException before either
        // branch.
        int changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                {
                    d_2 composer = (d_2) composerHandle;
                    // Passes bit 0 of changed and whether its low two bits are other than binary
                    // 10; with changed = 6, (6 & 3) is 2, so the second argument is false.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // SmallPadding goes in the second of the four float slots, and the other
                        // three are 0.
                        o_2 modifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.d_2.d(l_2.a, IconResources.toolbarBackground, J_2.a), 0.0f, PlatformAndroidKt.SmallPadding, 0.0f, 0.0f, 13);
                        String title = LocalizedStrings.strings.primaryTitle;
                        z_2 navigator = this.navigator;
                        a_2 callback = this.callback;
                        // Using | rather than || makes both checks run on every pass, so neither
                        // input is skipped when the other changed.
                        boolean inputsChanged = composer.i(navigator) | composer.g(callback);
                        Object remembered = composer.L();
                        if (inputsChanged || remembered == g_2.a) {
                            remembered = new DeferredActionRunner(navigator, callback, 10);
                            composer.i0(remembered);
                        }
                        SoldeNorToolBarComposeKt.TitleBarSection(modifier, title, (a_2) remembered, composer, 6, 0);
                    } else {
                        composer.R();
                    }
                    return q_2.a;
                }
            // Differs from case 0 only in secondaryTitle and runner kind 11.
            default:
                {
                    d_2 composer = (d_2) composerHandle;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        o_2 modifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.d_2.d(l_2.a, IconResources.toolbarBackground, J_2.a), 0.0f, PlatformAndroidKt.SmallPadding, 0.0f, 0.0f, 13);
                        String title = LocalizedStrings.strings.secondaryTitle;
                        z_2 navigator = this.navigator;
                        a_2 callback = this.callback;
                        boolean inputsChanged = composer.i(navigator) | composer.g(callback);
                        Object remembered = composer.L();
                        if (inputsChanged || remembered == g_2.a) {
                            remembered = new DeferredActionRunner(navigator, callback, 11);
                            composer.i0(remembered);
                        }
                        SoldeNorToolBarComposeKt.TitleBarSection(modifier, title, (a_2) remembered, composer, 6, 0);
                    } else {
                        composer.R();
                    }
                    return q_2.a;
                }
        }
    }
}
