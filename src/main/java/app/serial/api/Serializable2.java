/*
 * Declares a runtime-visible annotation whose with element names a class and defaults to
 * Serializer.
 */
package app.serial.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Serializable2 {
    Class with() default Serializer.class;
}
