/*
 * Function2 whose invoke takes a Composer and renders one of six composables chosen by kind, each
 * given only the stored modifier.
 */
package app.community;

import Ta.Unit;

import X.Composer;

import ib.Function2;

import app.ui.render.PlayerControlsComposables;

import com.soldenor.core.presentation.view.ui.CoreUiComponents;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;

public final class ComposeEventInvoker implements Function2 {
    public final int kind;
    public final i0.o_2 modifier;

    /**
     * changed is accepted but not stored; every case uses its own fixed flag value instead.
     */
    public ComposeEventInvoker(i0.o_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second invoke argument is never read.
        Composer composer = (Composer) composerArg;
        // The fixed values passed through X.b_2.r are 7 for kinds 0, 2 and 3, 1 for kind 1 and the
        // default, and 55 for kind 4.
        switch (this.kind) {
            case 0:
                AppUiComponents.renderLabel(X.b_2.r(7), composer, this.modifier);
                return Unit.INSTANCE;
            case 1:
                SoldeNorToolBarComposeKt.ErrorMessageIfAny(X.b_2.r(1), composer, this.modifier);
                return Unit.INSTANCE;
            case 2:
                SoldeNorToolBarComposeKt.HeaderSection(X.b_2.r(7), composer, this.modifier);
                return Unit.INSTANCE;
            case 3:
                AddEditPostFragmentNewKt.emptyStateView(X.b_2.r(7), composer, this.modifier);
                return Unit.INSTANCE;
            case 4:
                CoreUiComponents.coreBlock(X.b_2.r(55), composer, this.modifier);
                return Unit.INSTANCE;
            default:
                PlayerControlsComposables.renderPlayerControls(X.b_2.r(1), composer, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
