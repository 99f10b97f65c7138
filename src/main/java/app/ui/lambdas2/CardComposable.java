/*
 * Adapts a field-based call so it can be invoked later with a composer, letting the same set of
 * captured values be rendered again as a text field or as a password field. Each constructor
 * copies its arguments into final fields and fixes the variant, 0 for the first and 1 for the
 * second. invoke takes the composer from its first argument, ignores the second, and passes every
 * stored value on to the chosen field composable. The shared fields are read-only after
 * construction, so one instance can be invoked any number of times with the same inputs.
 */
package app.ui.lambdas2;

import I.d_2;
import J.i_2;
import P0.A_2;
import androidx.compose.runtime.Composer;
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardComposable implements Function2 {
    // Selects which lambda body invoke() runs
    public final int variant;
    public final o_2 modifier;
    public final String navigateBack;
    public final String showDialogue;
    public final A_2 $title;
    public final long $context;
    public final long $color;
    public final int $current$1;
    public final int $sendLocation;
    public final boolean group;
    public final boolean $enabled;
    public final i_2 $ID;
    public final d_2 $activity;
    public final long loading;
    public final long $list;
    public final long $continuation;
    public final boolean current;
    public final String $toolBar$default;
    public final Function1 $chat_release;
    public final Function1 $viewModel$delegate;
    public final int $loading;
    public final int $$changed1;
    public final int $navigateBack;

    /**
     * Builds the variant 0 instance, which invoke routes to TextField. Field names do not match
     * what they hold: $loading keeps changed, $$changed1 keeps changed1 and $navigateBack keeps
     * defaults.
     */
    public CardComposable(o_2 modifier, String navigateBack, String showDialogue, A_2 title, long context, long color, int current1, int sendLocation, boolean group, boolean enabled, i_2 id, d_2 activity, long loading, long list, long continuation, boolean current, String toolBarDefault, Function1 chatRelease, Function1 viewModelDelegate, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.navigateBack = navigateBack;
        this.showDialogue = showDialogue;
        this.$title = title;
        this.$context = context;
        this.$color = color;
        this.$current$1 = current1;
        this.$sendLocation = sendLocation;
        this.group = group;
        this.$enabled = enabled;
        this.$ID = id;
        this.$activity = activity;
        this.loading = loading;
        this.$list = list;
        this.$continuation = continuation;
        this.current = current;
        this.$toolBar$default = toolBarDefault;
        this.$chat_release = chatRelease;
        this.$viewModel$delegate = viewModelDelegate;
        this.$loading = changed;
        this.$$changed1 = changed1;
        this.$navigateBack = defaults;
    }

    /**
     * Builds the variant 1 instance, which invoke routes to PasswordField. It takes the same
     * values as the other constructor, but current and toolBarDefault come right after enabled
     * rather than after continuation, so callers must follow this order.
     */
    public CardComposable(o_2 modifier, String navigateBack, String showDialogue, A_2 title, long context, long color, int current1, int sendLocation, boolean group, boolean enabled, boolean current, String toolBarDefault, i_2 id, d_2 activity, long loading, long list, long continuation, Function1 chatRelease, Function1 viewModelDelegate, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.navigateBack = navigateBack;
        this.showDialogue = showDialogue;
        this.$title = title;
        this.$context = context;
        this.$color = color;
        this.$current$1 = current1;
        this.$sendLocation = sendLocation;
        this.group = group;
        this.$enabled = enabled;
        this.current = current;
        this.$toolBar$default = toolBarDefault;
        this.$ID = id;
        this.$activity = activity;
        this.loading = loading;
        this.$list = list;
        this.$continuation = continuation;
        this.$chat_release = chatRelease;
        this.$viewModel$delegate = viewModelDelegate;
        this.$loading = changed;
        this.$$changed1 = changed1;
        this.$navigateBack = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The stored changed value gets its lowest bit set before it goes through X.b_2.r.
                // The second value, $$changed1, goes through unchanged.
                int updateChangedFlags = X.b_2.r(this.$loading | 1);
                int updateChangedFlags2 = X.b_2.r(this.$$changed1);
                Function1 function1 = this.$viewModel$delegate;
                int defaults = this.$navigateBack;
                o_2 modifier2 = this.modifier;
                String str = this.navigateBack;
                String str2 = this.showDialogue;
                A_2 title = this.$title;
                // The arguments are passed in the callee's order, not the order of the fields. For
                // example, $current$1 and $sendLocation come first and the composer comes
                // fourteenth, so reordering here would hand values to the wrong parameters.
                SoldeNorToolBarComposeKt.TextField(this.$current$1, this.$sendLocation, updateChangedFlags, updateChangedFlags2, defaults, this.$context, this.$color, this.loading, this.$list, this.$continuation, this.$activity, this.$ID, title, composer, modifier2, this.$chat_release, function1, str, str2, this.$toolBar$default, this.group, this.$enabled, this.current);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags3 = X.b_2.r(this.$loading | 1);
                int updateChangedFlags4 = X.b_2.r(this.$$changed1);
                String str4 = this.showDialogue;
                Function1 function12 = this.$viewModel$delegate;
                int defaults2 = this.$navigateBack;
                o_2 modifier22 = this.modifier;
                String str6 = this.navigateBack;
                A_2 title2 = this.$title;
                // The same values as the TextField call above go to PasswordField in the same
                // positions. Only the target composable differs between the two branches.
                SoldeNorToolBarComposeKt.PasswordField(this.$current$1, this.$sendLocation, updateChangedFlags3, updateChangedFlags4, defaults2, this.$context, this.$color, this.loading, this.$list, this.$continuation, this.$activity, this.$ID, title2, composer2, modifier22, this.$chat_release, function12, str6, str4, this.$toolBar$default, this.group, this.$enabled, this.current);
                return Unit.INSTANCE;
        }
    }
}
