/* Stand-in for XAOP's @SingleClick: marks a click handler as single-click (no aspect weaving here). */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /** Minimum interval between two clicks, in ms. */
    int value() default 1000;
}
