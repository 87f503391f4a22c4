package com.lorradex.bu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Version numbers that the ad SDK reads off the template providers it loads.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Meta {
    /**
     * RUNTIME retention lets the SDK read these numbers by reflection.
     */
    int[] types();
}
