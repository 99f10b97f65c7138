/*
 * Function2 whose invoke takes a Composer and draws either a row or a notification badge from one
 * stored int and the modifier.
 */
package app.community;

import Ta.Unit;

import X.Composer;

import ib.Function2;

import app.ui.portal.PortalComposablesKt;

public final class ComposeStateInvoker implements Function2 {
    public final int kind;
    public final i0.o_2 modifier;
    public final int value;

    public ComposeStateInvoker(i0.o_2 modifier, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        // Kind 1 keeps firstValue and any other kind keeps secondValue: (m, 5, 9, 1) stores 5,
        // while (m, 5, 9, 0) stores 9.
        switch (kind) {
            case 1:
                this.value = firstValue;
                return;
            default:
                this.value = secondValue;
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                AppUiComponents.renderRow(X.b_2.r(1), this.value, composer, this.modifier);
                return Unit.INSTANCE;
            // Every kind except 0 draws the badge, so kind 1 shows firstValue.
            default:
                PortalComposablesKt.drawNotificationBadge(this.value, X.b_2.r(1), composer, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
