/*
 * Function0 that feeds a selection callback either the toggled boolean or a SatisfactionStatus,
 * depending on kind, and returns Unit.
 */
package app.community;

import Ta.Unit;

import ib.Function0;
import ib.Function1;

import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus;

public final class SatisfactionSelectAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final boolean selected;

    public SatisfactionSelectAction(Function1 onSelect, boolean selected, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.selected = selected;
    }

    /**
     * Same result as the other constructor; only the parameter order differs.
     */
    public SatisfactionSelectAction(boolean selected, Function1 onSelect, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 4 and 5, and any value outside 0 to 5, all send the negated flag: selected
            // true sends false.
            case 0:
                this.onSelect.invoke(Boolean.valueOf(!this.selected));
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 3 send LOVE, OKAY or ANGRY only when selected is false, so choosing
                // the status already selected makes no call.
                boolean loveSelected = this.selected;
                Function1 onLove = this.onSelect;
                if (!loveSelected) {
                    onLove.invoke(SatisfactionStatus.LOVE);
                }
                return Unit.INSTANCE;
            case 2:
                boolean okaySelected = this.selected;
                Function1 onOkay = this.onSelect;
                if (!okaySelected) {
                    onOkay.invoke(SatisfactionStatus.OKAY);
                }
                return Unit.INSTANCE;
            case 3:
                boolean angrySelected = this.selected;
                Function1 onAngry = this.onSelect;
                if (!angrySelected) {
                    onAngry.invoke(SatisfactionStatus.ANGRY);
                }
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(Boolean.valueOf(!this.selected));
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(Boolean.valueOf(!this.selected));
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(Boolean.valueOf(!this.selected));
                return Unit.INSTANCE;
        }
    }
}
