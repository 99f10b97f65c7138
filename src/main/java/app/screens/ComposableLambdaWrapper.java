/*
 * Dispatches a composable call on actionId to one of four UI functions. Each is given the same two
 * Function0 values and one Function1 captured at construction. The first three constructors set
 * actionId to 2, 4 and 3 and differ only in parameter order. The fourth takes actionId from its
 * last argument, which is the only way to reach the assessment content (0) and the cart content
 * (1).
 */
package app.screens;

import app.widgets.TypeUtils;

import com.soldenor.modules.cart.presentation.ui.CartUiKt;
import com.soldenor.modules.reports.assessment.presentation.view.AssessmentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int actionId;
    public final Function0 leftContent;
    public final Function0 rightContent;
    public final Function1 contentFn;

    public ComposableLambdaWrapper(Function0 leftContent, Function0 rightContent, Function1 contentFn) {
        this.actionId = 2;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.contentFn = contentFn;
    }

    public ComposableLambdaWrapper(Function0 leftContent, Function0 rightContent, Function1 contentFn, int type) {
        this.actionId = 4;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.contentFn = contentFn;
    }

    public ComposableLambdaWrapper(Function0 leftContent, Function1 contentFn, Function0 rightContent, int type) {
        this.actionId = 3;
        this.leftContent = leftContent;
        this.contentFn = contentFn;
        this.rightContent = rightContent;
    }

    /**
     * Only this constructor lets the caller choose actionId; any value outside 0 to 3 ends up in
     * the default branch.
     */
    public ComposableLambdaWrapper(Function1 contentFn, Function0 leftContent, Function0 rightContent, int value, int type) {
        this.actionId = type;
        this.contentFn = contentFn;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        X.h_2 $composer = (X.h_2) p0;
        Integer $changed = (Integer) p1;
        switch (actionId) {
            case 0:
                AssessmentScreenKt.AssessmentContent(X.b_2.r(1), $composer, this.leftContent, this.rightContent, this.contentFn);
                return Unit.INSTANCE;
            case 1:
                CartUiKt.CartContent(X.b_2.r(1), $composer, this.leftContent, this.rightContent, this.contentFn);
                return Unit.INSTANCE;
            case 2: {
                int $dirty = $changed;
                // Example: $changed = 2 gives 2 & 3 = 2, so shouldCompose is false; $changed = 0
                // or 3 makes it true. The low bit is passed to O separately.
                boolean shouldCompose = ($dirty & 3) != 2;
                androidx.compose.runtime.d_2 $composer2 = (androidx.compose.runtime.d_2) $composer;
                if ($composer2.O($dirty & 1, shouldCompose)) {
                    // This branch passes a literal 0 first, where the other branches pass
                    // X.b_2.r(1).
                    TypeUtils.ConfirmSheet(0, $composer2, this.leftContent, this.rightContent, this.contentFn);
                } else {
                    // R is called instead of drawing the sheet when O returns false.
                    $composer2.R();
                }
                return Unit.INSTANCE;
            }
            case 3:
                TypeUtils.ChoiceSheet(X.b_2.r(1), $composer, this.leftContent, this.rightContent, this.contentFn);
                return Unit.INSTANCE;
            // The default covers actionId 4, set by the second constructor, and any other unlisted
            // value, so it draws ConfirmSheet too.
            default:
                TypeUtils.ConfirmSheet(X.b_2.r(1), $composer, this.leftContent, this.rightContent, this.contentFn);
                return Unit.INSTANCE;
        }
    }
}
