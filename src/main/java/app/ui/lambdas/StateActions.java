/*
 * Bundles many small no-argument actions over a single mutable state holder, chosen by mode at
 * construction. Some modes write the state (set a Boolean, flip it, reset it to 0, or step a date
 * by a month) and return Ta.q_2.a; the rest read it and return a derived value, such as a count, a
 * loading flag, an error, selected CountryItem entries, a DateParam bound of the current month or
 * a formatted label. The state's value type depends on the mode, so pairing a mode with a state of
 * another type fails with ClassCastException when invoke runs.
 */
package app.ui.lambdas;

import Gb.w_2;
import Gb.x_2;

import X.L_2;
import X.n0_2;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.core.presentation.BaseListUIModel;
import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.base.presentation.DateParam;

import confirmupload.VideoUploadModel;

import country.CountryItem;

import format.StatusFormatter;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Iterator;

import logging.AppLogger;

import theme.LocalizedStrings;

public final class StateActions implements ib.a_2 {
    /**
     * Holds a Boolean, a Number, a BaseUIModel or a w_2 depending on mode; the class never checks
     * which.
     */
    public final L_2 state;
    public final int mode;

    public StateActions(int mode, L_2 mutableState) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            case 1:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            case 2:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            case 3:
                this.state.setValue(Boolean.TRUE);
                return Ta.q_2.a;

            case 4:
                this.state.setValue(Boolean.TRUE);
                return Ta.q_2.a;

            case 5:
                L_2 mutableState = this.state;
                // Flips the stored Boolean; a null value would throw NullPointerException on
                // unboxing. Modes 12, 24 and 26 do the same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Ta.q_2.a;

            case 6:
                // Stores Integer 0, so modes 6 and 7 expect a numeric state.
                this.state.setValue(0);
                return Ta.q_2.a;

            case 7:
                this.state.setValue(0);
                return Ta.q_2.a;

            case 8:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            case 9:
                this.state.setValue(Boolean.TRUE);
                return Ta.q_2.a;

            case 10:
                CustomException error = ((BaseUIModel) this.state.getValue()).getError();
                // Picks 20 when the error's kind is NOT_COMPLETED and 40 otherwise, including when
                // there is no error, and wraps it in a1.f_2.
                return new a1.f_2((error != null ? error.getKind() : null) == CustomException.Kind.NOT_COMPLETED ? 20 : 40);

            case 11:
                // Size of the list model's data; an empty list gives 0.
                return Integer.valueOf(((BaseListUIModel) this.state.getValue()).getData().size());

            case 12:
                L_2 mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Ta.q_2.a;

            case 13:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            case 14:
                this.state.setValue(Boolean.TRUE);
                return Ta.q_2.a;

            case 15:
                AppLogger.log(AppLogger.INSTANCE, "AppDebug: Now Videos Select ");
                this.state.setValue(Boolean.TRUE);
                return Ta.q_2.a;

            case 16:
                n0_2 state = this.state;
                // Builds the first day of the month held in j, in day, month, year order; for
                // example March 2024 gives DateParam(1, 3, 2024).
                int year = ((w_2) state.getValue()).j.getYear();
                int monthValue = ((w_2) state.getValue()).j.getMonthValue();
                return new DateParam(1, monthValue, year);

            case 17:
                // For February 2024, YearMonth reports 29 days, so the result is DateParam(29, 2,
                // 2024).
                n0_2 state2 = this.state;
                int year2 = ((w_2) state2.getValue()).j.getYear();
                int monthValue2 = ((w_2) state2.getValue()).j.getMonthValue();
                // Day is the last day of the month, and month and year come from j as in mode 16.
                return new DateParam(YearMonth.of(year2, monthValue2).lengthOfMonth(), monthValue2, year2);

            case 18:
                AppLogger appLogger = AppLogger.INSTANCE;
                L_2 mutableState3 = this.state;
                w_2 dateValue = (w_2) mutableState3.getValue();
                // This value is only logged; its first Gb.b_2 argument is 1 when the current month
                // is January and 0 otherwise.
                w_2 minus = sc.a_2.E((w_2) mutableState3.getValue(),
                        new Gb.b_2(((w_2) mutableState3.getValue()).j.getMonthValue() == 1 ? 1 : 0, 1, 0));
                AppLogger.log(appLogger, "AppDebug ClockMin mCurrent " + dateValue + "  new = " + minus + " ");

                // The stored value is recomputed from a fresh read with Gb.b_2(0, 1, 0),
                // independent of the logged value.
                mutableState3.setValue(sc.a_2.E((w_2) mutableState3.getValue(), new Gb.b_2(0, 1, 0)));
                return Ta.q_2.a;

            case 19:
                AppLogger appLogger2 = AppLogger.INSTANCE;
                L_2 mutableState4 = this.state;
                w_2 dateValue2 = (w_2) mutableState4.getValue();
                w_2 dateValue3 = (w_2) mutableState4.getValue();
                w_2 plusDays = x_2.c(dateValue3,
                        new Gb.b_2(((w_2) mutableState4.getValue()).j.getMonthValue() == 12 ? 1 : 0, 1, 0));
                AppLogger.log(appLogger2, "AppDebug ClockAdd mCurrent " + dateValue2 + "  new = " + plusDays + " ");

                mutableState4.setValue(x_2.c((w_2) mutableState4.getValue(), new Gb.b_2(0, 1, 0)));
                return Ta.q_2.a;

            case 20:
                // Returns the first CountryItem whose isSelected is true in iteration order, or
                // null when none is selected or the data is empty.
                Iterator it = ((Iterable) ((BaseUIModel) this.state.getValue()).getData()).iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((CountryItem) next).isSelected) {
                            return (CountryItem) next;
                        }
                    } else {
                        return null;
                    }
                }

            case 21:
                Iterable iterable = (Iterable) ((BaseUIModel) this.state.getValue()).getData();
                // Collects every selected CountryItem in iteration order into a new list, which is
                // empty if none is selected.
                ArrayList arrayList = new ArrayList();
                Iterator it2 = iterable.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (((CountryItem) next2).isSelected) {
                            arrayList.add(next2);
                        }
                    } else {
                        return arrayList;
                    }
                }

            case 22:
                return Boolean.valueOf(((BaseUIModel) this.state.getValue()).getLoading());

            case 23:
                return ((BaseUIModel) this.state.getValue()).getError();

            case 24:
                L_2 mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Ta.q_2.a;

            case 25:
                // Counts selected items the same way as mode 21 but returns only the size.
                Iterable iterable2 = (Iterable) ((BaseUIModel) this.state.getValue()).getData();
                ArrayList arrayList2 = new ArrayList();
                Iterator it3 = iterable2.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        Object next3 = it3.next();
                        if (((CountryItem) next3).isSelected) {
                            arrayList2.add(next3);
                        }
                    } else {
                        return Integer.valueOf(arrayList2.size());
                    }
                }

            case 26:
                L_2 mutableState6 = this.state;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return Ta.q_2.a;

            case 27:
                // With a state of 3 the result is counterLabel followed by " (3)"; a non-integer
                // Number is truncated by intValue.
                return LocalizedStrings.strings.counterLabel + " (" + ((Number) this.state.getValue()).intValue() + ")";

            case 28:
                this.state.setValue(Boolean.FALSE);
                return Ta.q_2.a;

            default:
                // Any mode other than 0 to 28 lands here and expects the model's data to be a
                // VideoUploadModel.
                return StatusFormatter.format(((VideoUploadModel) ((BaseUIModel) this.state.getValue()).getData()).status);
        }
    }
}
