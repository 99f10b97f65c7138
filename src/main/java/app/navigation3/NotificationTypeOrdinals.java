/*
 * Builds, once at class load, a table from each NotificationType ordinal to a case number from 1
 * to 11, so a switch can branch on these fixed numbers whatever order the enum constants are
 * declared in.
 */
package app.navigation3;

import com.soldenor.base.data.NotificationType;

public abstract class NotificationTypeOrdinals {

    // Maps each NotificationType ordinal to its case number in switches over the type.
    public static final int[] $SwitchMap$com$soldenor$base$data$NotificationType;

    static {
        // Sized by values().length so every ordinal indexes in range; any constant not mapped
        // below keeps the default 0.
        int[] mapping = new int[NotificationType.values().length];
        // Each store sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError only for its entry, which stays 0, while the others still fill; if
        // EVENT had ordinal 3, index 3 would hold 1.
        try {
            mapping[NotificationType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.NOTICICATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.APPLICATION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.INVOICE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.GALLERY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.ATTENDANCE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.CHAT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.NURSERY.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.REVIEW_NURSERY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NotificationType.POST.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        // The table is published only after every mapping attempt has run.
        $SwitchMap$com$soldenor$base$data$NotificationType = mapping;
    }
}
