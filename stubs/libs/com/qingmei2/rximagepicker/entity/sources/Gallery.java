/*
 * Stand-in for RxImagePicker (com.qingmei2.rximagepicker): marks a picker method that picks images
 * from the gallery. componentClazz / openAsFragment name a custom picker UI; this stand-in always
 * uses the system picker and keeps them only as declared.
 */
package com.qingmei2.rximagepicker.entity.sources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Gallery {
    Class<?> componentClazz() default Object.class;

    boolean openAsFragment() default true;
}
