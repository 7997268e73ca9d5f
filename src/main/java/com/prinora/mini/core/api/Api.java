package com.prinora.mini.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API class or method. value holds the names scripts call it by (a method with none is
 * registered under its own name); executor "IO" runs it off the UI thread, "JS" on the script
 * thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Api {
    String[] value() default {};

    String executor() default "";
}
