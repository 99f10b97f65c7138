/*
 * Builds a table once, at class load, that maps each Attendance constant's ordinal to a fixed case
 * number: ABSENT 1, UN_KNOWN 2, ATTEND 3, HALF_DAY 4. Any ordinal without an entry stays 0.
 */
package app.attendance;

import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance;

public abstract class AttendanceSwitchMap {
    // Maps each Attendance constant's ordinal to its switch case index.
    public static final int[] $SwitchMap$com$soldenor$modules$attendance$add$presentation$uimodel$enum_$Attendance;

    static {
        int[] map = new int[Attendance.values().length];
        // Each lookup sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 and the rest are still filled.
        try {
            map[Attendance.ABSENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attendance.UN_KNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attendance.ATTEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attendance.HALF_DAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$soldenor$modules$attendance$add$presentation$uimodel$enum_$Attendance = map;
    }
}
