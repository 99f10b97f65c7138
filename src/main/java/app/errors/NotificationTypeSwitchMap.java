/*
 * Builds, at class load, a static table that maps NotificationType ordinals to switch case numbers
 * 1 to 10 in the order written, from EVENT through REVIEW_NURSERY.
 */
package app.errors;

import com.soldenor.base.data.NotificationType;

/**
 * Ordinal lookup table for switches over {@link NotificationType}.
 */
public abstract class NotificationTypeSwitchMap {
    public static final int[] $SwitchMap$com$soldenor$base$data$NotificationType;

    static {
        // Sized to NotificationType's constant count, so any constant not assigned below keeps 0.
        int[] typeMapping = new int[NotificationType.values().length];
        try {
            // Each entry has its own try, so a NoSuchFieldError for one constant leaves the other
            // nine in place.
            typeMapping[NotificationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Indexed by ordinal, so reordering the enum keeps each case number with its constant;
            // NOTICICATION maps to 2 wherever it sits.
            typeMapping[NotificationType.NOTICICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.APPLICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.INVOICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.GALLERY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.ATTENDANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.CHAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.NURSERY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.REVIEW_NURSERY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$soldenor$base$data$NotificationType = typeMapping;
    }
}
