/*
 * Static helpers for CustomException: notFound wraps the given message in a NOT_FOUND instance,
 * and serializer returns the shared CustomExceptionSerializer.
 */
package com.soldenor.core.data.model;

import Qb.c_2;

public final class CustomExceptionCompanion {
    public static CustomException notFound(String string) {
        return new CustomException(string, CustomException.Kind.NOT_FOUND, false, 4, null);
    }

    public final c_2 serializer() {
        return CustomExceptionSerializer.INSTANCE;
    }
}
