/*
 * At class load, builds an array indexed by UserType ordinal that maps PARENT to 1 and TEACHER to
 * 2, leaving every other constant at 0.
 */
package app.nav.profile;

import com.soldenor.core.data.local.UserType;

/**
 * Ordinal lookup table for switches over {@link UserType}.
 */
public abstract class UserTypeMapping {
    public static final int[] $SwitchMap$com$soldenor$core$data$local$UserType;

    static {
        int[] mapping = new int[UserType.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is swallowed and its entry
        // stays 0.
        try {
            mapping[UserType.PARENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserType.TEACHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$soldenor$core$data$local$UserType = mapping;
    }
}
