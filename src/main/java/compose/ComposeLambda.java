/*
 * Implements Function2 as a composable body that takes a composer and an Integer of changed bits,
 * and holds four values and a boolean captured at construction. In invoke, the variant field
 * decides how those stored fields are cast, so the variant a caller passes must agree with the
 * casts in its branch, or composition fails with ClassCastException. Variants 0 and 2 build their
 * UI inline and keep a click or navigation handler in the composer between passes. Every other
 * variant hands the stored fields to a single composable.
 */
package compose;

import N6.CountryItem;

import P6.ToolbarContentLambda;

import Ta.Unit;
import Ta.d_2;

import X.Composer;
import X.L_2;
import X.g_2;
import X.n0_2;

import X9.NavEventHandler;

import app.core.text.AppNavigator;

import androidx.compose.runtime.ComposerImpl;

import com.soldenor.PlatformAndroidKt;
import com.soldenor.core.presentation.view.audio_player.AudioPlayerComposables;
import com.soldenor.core.presentation.view.audio_player.RecordingState;
import com.soldenor.core.presentation.view.ui.CoreUiComponents;
import com.soldenor.modules.attendance.add.presentation.view.AttendanceScreenComponents;
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel;
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBarComposeKt;
import com.soldenor.modules.base.presentation.uimodel.view.ui.TabSelectLambda;
import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.chat.presentation.view.ChatViewKt;
import com.soldenor.modules.community.presentation.view.activity.NurseryApplicationActivityKt;
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel;
import com.soldenor.modules.gallery.presentation.param.AlbumType;
import com.soldenor.modules.invoices.presentation.view.InvoiceViews;
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel;

import g6.IconResources;

import i0.Modifier;

import ib.Function0;
import ib.Function1;
import ib.Function2;

import theme.AppStrings;

import java.util.List;

import app.util.l_2;

import graphics.J_2;

import ub.A_2;

// variant selects which composable is invoked with the captured values
public final class ComposeLambda implements Function2 {
    public final int variant;
    /**
     * Cast differently per variant: the tab title list in 0, an AppNavigator in 2, a
     * ClassesViewModel in 6, and a Modifier in 1, 3, 4, 5, 7 and the default branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed to each composable as its boolean argument; in variant 0 it goes into every
     * TabSelectLambda, and in variant 2 into the ToolbarContentLambda.
     */
    public final boolean flag;
    /**
     * Usually the callback; variants 0 and 2 store an L_2 state here instead.
     */
    public final Object fourth;

    /**
     * Fixes variant 2; appNavigator and onBack feed the navigation handler, and countryState
     * supplies the title and subtitle.
     */
    public ComposeLambda(AppNavigator appNavigator, Function0 onBack, n0_2 countryState, boolean flag, L_2 state) {
        this.variant = 2;
        this.first = appNavigator;
        this.second = onBack;
        this.third = countryState;
        this.flag = flag;
        this.fourth = state;
    }

    /**
     * Forwarding form that puts the Modifier in first and the callback in fourth; the variant
     * comes from the caller.
     */
    public ComposeLambda(Modifier modifier, Object second, Object third, boolean flag, d_2 callback, int changed, int variant) {
        this.variant = variant;
        this.first = modifier;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = callback;
    }

    /**
     * Fixes variant 5; the value is stored in third so that invoke can cast it back to Float for
     * LabeledValueRow.
     */
    public ComposeLambda(Modifier modifier, String label, boolean flag, Float value, Function1 onChange, int changed) {
        this.variant = 5;
        this.first = modifier;
        this.second = label;
        this.flag = flag;
        this.third = value;
        this.fourth = onChange;
    }

    /**
     * Fills the same slots as the other Modifier constructor, but takes the boolean second in the
     * parameter list.
     */
    public ComposeLambda(Modifier modifier, boolean flag, Object second, Object third, d_2 callback, int changed, int variant) {
        this.variant = variant;
        this.first = modifier;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = callback;
    }

    /**
     * Fixes variant 0; items are the tab titles and selectedState holds the index of the selected
     * tab.
     */
    public ComposeLambda(List items, boolean flag, A_2 scope, androidx.compose.foundation.lazy.e_2 listState, L_2 selectedState) {
        this.variant = 0;
        this.first = items;
        this.flag = flag;
        this.second = scope;
        this.third = listState;
        this.fourth = selectedState;
    }

    /**
     * Boolean-first form; nothing here ties it to a variant, so the values passed must match the
     * casts in the chosen branch.
     */
    public ComposeLambda(boolean flag, Object first, Object second, Object third, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Low two bits equal to 2 give false, e.g. changed 6 (binary 110) gives false and
                // changed 5 (binary 101) gives true; the result of O on this and the lowest bit
                // decides whether the items are emitted or R is called instead.
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(changed & 1, shouldCompose)) {
                    int index = 0;
                    // The titles are walked with a hand-kept index, so each item knows its
                    // position, both for selection and for its click handler.
                    for (Object item : (List) this.first) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            l_2.d0();
                            throw null;
                        }
                        String title = (String) item;
                        L_2 selectedState = (L_2) this.fourth;
                        // The selected tab is the one whose position equals the state's current
                        // number, e.g. a state holding 1 marks the second title.
                        boolean selected = index == ((Number) selectedState.getValue()).intValue();
                        boolean flag = this.flag;
                        A_2 scope = (A_2) this.second;
                        androidx.compose.foundation.lazy.e_2 listState = (androidx.compose.foundation.lazy.e_2) this.third;
                        // The non-short-circuit | makes all four composer calls run for every
                        // item, even after one of them returns true.
                        boolean invalid = composerImpl.h(flag) | composerImpl.i(scope) | composerImpl.g(listState) | composerImpl.e(index);
                        // each tab remembers its click handler until one of its inputs changes
                        Object onClick = composerImpl.L();
                        // A new handler is built when any input reports a change or the slot holds
                        // g_2.a; it captures the item's index and is stored with i0 for later
                        // passes.
                        if (invalid || onClick == g_2.a) {
                            TabSelectLambda tabSelectLambda = new TabSelectLambda(flag, scope, index, listState, selectedState);
                            composerImpl.i0(tabSelectLambda);
                            onClick = tabSelectLambda;
                        }
                        // Each item is drawn with i0.l_2.a as its modifier, its title, its
                        // selected flag and the handler kept for it.
                        AppTabBarComposeKt.AppTapBarItem(i0.l_2.a, title, selected, (Function0) onClick, composerImpl, 6);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Hands the stored values straight on; the bits argument is X.b_2.r(24577) rather
                // than anything taken from changedArg.
                SelectionDialogs.albumTypeDialog(this.flag, (Modifier) this.first, (AlbumType) this.second, (Function1) this.third,
                        (Function0) this.fourth, composer, X.b_2.r(24577));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(changed & 1, shouldCompose)) {
                    // Background from IconResources.backgroundColor with J_2.a, then c_2.q with
                    // SmallPadding as its only non-zero float.
                    Modifier modifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.d_2.d(i0.l_2.a,
                            IconResources.backgroundColor, J_2.a), 0.0F, PlatformAndroidKt.SmallPadding, 0.0F, 0.0F, 13);
                    n0_2 countryState = (n0_2) this.third;
                    CountryItem countryItem = (CountryItem) countryState.getValue();
                    // If there is no country item, the subtitle is null.
                    String subtitle = countryItem != null ? countryItem.subtitle : null;
                    CountryItem currentItem = (CountryItem) countryState.getValue();
                    String title;
                    // The title falls back to AppStrings.current.defaultTitle when there is no
                    // item, its title is null or its title is empty; e.g. an item titled "" shows
                    // the default, while one titled "Home" shows "Home".
                    if (currentItem != null && (title = currentItem.title) != null) {
                        if (title.length() == 0) {
                            title = AppStrings.current.defaultTitle;
                        }
                    } else {
                        title = AppStrings.current.defaultTitle;
                    }
                    AppNavigator appNavigator = (AppNavigator) this.first;
                    Function0 onBack = (Function0) this.second;
                    // As in variant 0, the handler is rebuilt only when appNavigator or onBack
                    // changed or the slot holds g_2.a.
                    boolean invalid = composerImpl.i(appNavigator) | composerImpl.g(onBack);
                    Object navigationHandler = composerImpl.L();
                    if (invalid || navigationHandler == g_2.a) {
                        navigationHandler = new NavEventHandler(appNavigator, onBack, 1);
                        composerImpl.i0(navigationHandler);
                    }
                    boolean flag = this.flag;
                    L_2 state = (L_2) this.fourth;
                    // flag and the L_2 state are not drawn here; they go, with countryState, into
                    // the ToolbarContentLambda that f0.g_2.d wraps as the section's content.
                    SoldeNorToolBarComposeKt.LabeledTextSection(modifier, title, null, subtitle, 0.0F, false, false, (Function1) navigationHandler,
                            f0.g_2.d(-360314140, new ToolbarContentLambda(6, countryState, state, flag), composerImpl), composerImpl, 817889286, 116);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ChatViewKt.selectableOption((Modifier) this.first, (String) this.second, (String) this.third, this.flag,
                        (Function1) this.fourth, composer, X.b_2.r(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 4 expects a RecordingState in second and two Function1 callbacks in
                // third and fourth.
                AudioPlayerComposables.RecordingControls((Modifier) this.first, this.flag, (RecordingState) this.second, (Function1) this.third,
                        (Function1) this.fourth, composer, X.b_2.r(24577));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CoreUiComponents.LabeledValueRow((Modifier) this.first, (String) this.second, this.flag, (Float) this.third,
                        (Function1) this.fourth, composer, X.b_2.r(7));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The only forwarding branch whose first slot holds a view model rather than a
                // Modifier.
                AttendanceScreenComponents.AttendanceContent(this.flag, (ClassesViewModel) this.first, (AddAttendanceViewModel) this.second,
                        (String) this.third, (Function0) this.fourth, composer, X.b_2.r(1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 7 expects a String in second and an InvoicesViewModel in third.
                InvoiceViews.InvoiceDetailsDialog((Modifier) this.first, this.flag, (String) this.second, (InvoicesViewModel) this.third,
                        (Function0) this.fourth, composer, X.b_2.r(24577));
                return Unit.INSTANCE;
            }
            // Any variant above 7 or below 0 lands here, with second and third cast to
            // NurseryApplicationViewModel and AppSharedViewModel.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NurseryApplicationActivityKt.ChildDetailsSection((Modifier) this.first, (NurseryApplicationViewModel) this.second,
                        (AppSharedViewModel) this.third, this.flag, (Function0) this.fourth, composer, X.b_2.r(1));
                return Unit.INSTANCE;
            }
        }
    }
}
