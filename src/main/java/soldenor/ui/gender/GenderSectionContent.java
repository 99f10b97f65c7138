/*
 * Function2 that calls one of two composables again with captured arguments. The constructor
 * taking a Function2 sets id 0 and calls otpTextField; the one taking a Function0 sets id 1, and
 * every id other than 0 calls TitleBarSection. The fields change roles between branches: in branch
 * 0, value is the center content and changed is the flags source. In the other branch, value is
 * the flags source and changed is forwarded as defaults.
 */
package soldenor.ui.gender;

import X.h_2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;
import com.soldenor.modules.usermanagement.presentation.view.ui.OtpVerificationComponentsKt;

import i0.o_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GenderSectionContent implements Function2 {
    public final int $switchId;
    public final o_2 modifier;
    public final String title;
    public final int value;
    public final Function content;
    public final int changed;

    public GenderSectionContent(o_2 modifier, String value, int centerContent, Function2 content, int startRestartGroup) {
        this.$switchId = 0;
        this.modifier = modifier;
        this.title = value;
        this.value = centerContent;
        this.content = content;
        this.changed = startRestartGroup;
    }

    public GenderSectionContent(o_2 modifier, String value, Function0 actions, int centerContent, int startRestartGroup) {
        this.$switchId = 1;
        this.modifier = modifier;
        this.title = value;
        this.content = actions;
        this.value = centerContent;
        this.changed = startRestartGroup;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int switchId = this.$switchId;
        h_2 h = (h_2) composer;
        switch (switchId) {
            case 0:
                {
                    // The flags get bit 0 set, e.g. changed 2 becomes 3, before X.b_2.r;
                    // centerContent goes through untouched.
                    int flags = X.b_2.r(this.changed | 1);
                    int centerContent = this.value;
                    Function2 slot = (Function2) this.content;
                    OtpVerificationComponentsKt.otpTextField(this.modifier, this.title, centerContent, slot, h, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Here value carries the caller's flags (the constructor's centerContent
                    // argument), so e.g. 4 becomes 5 before X.b_2.r.
                    int flags = X.b_2.r(this.value | 1);
                    Function0 actions = (Function0) this.content;
                    int defaults = this.changed;
                    ToolBarComposeKt.TitleBarSection(this.modifier, this.title, actions, h, flags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
