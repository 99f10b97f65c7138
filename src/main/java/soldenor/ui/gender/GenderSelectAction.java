/*
 * Click action for a gender option: switch id 0 picks Gender.MALE and any other id picks
 * Gender.FEMALE. Before reporting the choice, it calls a() on the handler if there is one, cast to
 * X_2. It then passes the gender to onGenderSelected.
 */
package soldenor.ui.gender;

import H0.X_2;
import H0.u0_2;

import com.soldenor.modules.base.domain.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenderSelectAction implements Function0 {
    public final int $switchId;
    public final u0_2 onClickHandler;
    public final Function1 onGenderSelected;

    public GenderSelectAction(u0_2 onClickHandler, Function1 onGenderSelected, int $switchId) {
        this.$switchId = $switchId;
        this.onClickHandler = onClickHandler;
        this.onGenderSelected = onGenderSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.$switchId) {
            case 0:
                {
                    u0_2 handler = this.onClickHandler;
                    // A null handler is skipped, but a non-null one must be an X_2 or the cast
                    // throws, and onGenderSelected must be non-null in every case.
                    if (handler != null) {
                        ((X_2) handler).a();
                    }
                    Gender gender = Gender.MALE;
                    this.onGenderSelected.invoke(gender);
                    return Unit.INSTANCE;
                }
            default:
                {
                    u0_2 handler = this.onClickHandler;
                    if (handler != null) {
                        ((X_2) handler).a();
                    }
                    Gender gender = Gender.FEMALE;
                    this.onGenderSelected.invoke(gender);
                    return Unit.INSTANCE;
                }
        }
    }
}
