/*
 * Lists the account roles, each tied to a fixed type string returned by getType; getEntries yields
 * the constants in declaration order.
 */
package com.obberex.core.contract;


public enum UserType {

    PARENT("parent"),
    /**
     * The string differs from the constant name here.
     */
    TEACHER("nursery_teacher"),
    STUDENT("student"),
    ADMIN("admin"),
    NURSERY_OWNER("nursery_owner"),
    GUEST("guest");

    private final String type;


    public static kotlin.enums.EnumEntries<UserType> getEntries() { return UserType.$ENTRIES; }



    private static final kotlin.enums.EnumEntries<UserType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String getType() { return this.type; }
    private UserType(String type) {
        this.type = type;
    }
}
