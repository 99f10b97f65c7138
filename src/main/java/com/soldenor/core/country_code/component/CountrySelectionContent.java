/*
 * Builds the body of the country selection dialog. On each composed run it reuses one focus
 * requester and one effect block, and runs that block keyed on the current selectedCountry value.
 * It then wraps three content lambdas (the country list, the dismiss callback and the enabled
 * toggle) and passes them to one final composable call. The list, the effect and the toggle all
 * share the selectedCountry holder, and the list and the effect also share the focus requester.
 */
package com.soldenor.core.country_code.component;

import Ta.q_2;

import X.G_2;
import X.L_2;
import X.g_2;
import X.h_2;

import androidx.compose.runtime.d_2;

import callbacks.CallbackLambda;

import content.ListContentLambda;

import ib.e_2;

import toggles.ToggleContentLambda;

import java.util.List;

public final class CountrySelectionContent implements e_2 {

    public final L_2 selectedCountry;
    public final List countries;
    public final L_2 searchQuery;
    public final L_2 isSearchActive;
    public final ib.a_2 onDismiss;
    public final boolean enabled;

    public CountrySelectionContent(L_2 selectedCountry, List countries, L_2 searchQuery, L_2 isSearchActive, ib.a_2 onDismiss, boolean enabled) {
        this.selectedCountry = selectedCountry;
        this.countries = countries;
        this.searchQuery = searchQuery;
        this.isSearchActive = isSearchActive;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        h_2 composer = (h_2) p1;
        int i = (Integer) p2;
        int b = i & 3;
        d_2 composerImpl = (d_2) composer;
        // The low bit of i and whether bits 0–1 differ from 2 together decide whether to compose;
        // when O returns false, R() runs instead. For example, i = 2 gives b = 2, so the second
        // argument is false.
        if (composerImpl.O(i & 1, (b != 2))) {
            Object remembered;
            Object value;
            // Values created once and kept across recompositions
            remembered = composerImpl.L();
            G_2 empty = g_2.a;
            // L() returns the g_2.a marker only when nothing is stored yet, so the requester is
            // created and stored with i0 once, and later runs reuse the same instance.
            if (remembered == empty) {
                remembered = new androidx.compose.ui.focus.e_2();
                composerImpl.i0(remembered);
            }
            androidx.compose.ui.focus.e_2 focusRequester = (androidx.compose.ui.focus.e_2) remembered;
            L_2 selectedCountry = this.selectedCountry;
            // The holder's value is read as a Boolean and becomes the key passed with the effect
            // block below.
            Boolean currentValue = (Boolean) selectedCountry.getValue();
            value = composerImpl.L();
            // The effect block captures the remembered focus requester and the selectedCountry
            // holder; caching it the same way keeps one instance across runs.
            if (value == empty) {
                value = new CountrySelectionDialogKt$CountrySelectionDialog$2$1$1$1$1(focusRequester, selectedCountry, null);
                composerImpl.i0(value);
            }
            X.b_2.d(composerImpl, (e_2) value, currentValue);
            // The list lambda shares the focus requester and the selectedCountry holder with the
            // effect, and adds the country list and both search holders.
            androidx.compose.runtime.internal.a_2 listContent = f0.g_2.d(2133390091, new ListContentLambda(focusRequester, this.countries, selectedCountry, this.searchQuery, this.isSearchActive, 10), composerImpl);
            androidx.compose.runtime.internal.a_2 callbackContent = f0.g_2.d(2042079885, new CallbackLambda(this.onDismiss, 11), composerImpl);
            // The wrapped lambdas fill the first, third and fourth slots; the remaining slots get
            // null, 0.0F and the composer.
            androidx.compose.material3.e_2.a(listContent, null, callbackContent, f0.g_2.d(-1541883914, new ToggleContentLambda(this.enabled, 5, selectedCountry), composerImpl), 0.0F, null, null, composerImpl, 3462);
        } else {
            composerImpl.R();
        }
        return q_2.a;
    }
}
