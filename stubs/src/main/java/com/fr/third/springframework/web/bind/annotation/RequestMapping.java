// Stands in for the report server host: maps a controller method to paths and methods.
package com.fr.third.springframework.web.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestMapping {

    String[] value() default {};

    RequestMethod[] method() default {};
}
