package com.soldenor.modules.base.domain

/**
 * A person's gender; [type] is the value the backend sends and receives ("male" / "female").
 */
enum class Gender(val type: String) {
    MALE("male"),
    FEMALE("female");
}
