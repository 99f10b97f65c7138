/*
 * Maps four user roles to fixed string codes "1" through "4", read through the public typeCode
 * field.
 */
package com.soldenor.modules.usermanagement.presentation.entity;

public enum ServerUserType {
    TEACHER_TYPE("1"),
    PARENT_TYPE("2"),
    STUDENT_TYPE("3"),
    NURSERY_OWNER_TYPE("4");

    public final String typeCode;

    ServerUserType(String typeCode) {
        this.typeCode = typeCode;
    }
}
