/*
 * Runtime-visible annotation whose with element names a class, by default the KSerializer
 * interface.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassAnnotation {
    Class with() default kotlinx.serialization.KSerializer.class;
}
