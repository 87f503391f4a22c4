package com.lorradex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Version numbers that the ad SDK reads off the classes it loads; nothing here reads them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Meta {
    /**
     * Kept at runtime because the SDK reads these values by reflection, which needs RUNTIME
     * retention.
     */
    int[] value();
}
