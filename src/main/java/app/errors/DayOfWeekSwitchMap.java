/*
 * Builds, at class load, a switch table that maps each DayOfWeek position to case numbers 1 to 7,
 * starting from Saturday. It also fills a second table for DateCategory with 1 to 9, and only the
 * DayOfWeek table is kept in a field.
 */
package app.errors;

import com.soldenor.core.extensions.DateCategory;

import java.time.DayOfWeek;

/**
 * Ordinal lookup tables for switches over {@link DayOfWeek} and {@link DateCategory}.
 */
public abstract class DayOfWeekSwitchMap {
    /**
     * Indexed by DayOfWeek.ordinal(). java.time puts MONDAY at 0, so index 0 holds 3 and
     * SATURDAY's index, 5, holds 1.
     */
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        int[] dayMapping = new int[DayOfWeek.values().length];
        // Each write has its own try, so a NoSuchFieldError for one constant leaves the rest
        // filled. Any slot skipped this way stays 0.
        try {
            dayMapping[DayOfWeek.SATURDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.SUNDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.MONDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.TUESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.WEDNESDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.THURSDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dayMapping[DayOfWeek.FRIDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = dayMapping;
        // Filled but never stored in a field.
        int[] categoryMapping = new int[DateCategory.values().length];
        try {
            categoryMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DateCategory category = DateCategory.TODAY;
            categoryMapping[8] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
