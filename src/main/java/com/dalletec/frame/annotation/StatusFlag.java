/*
 * Annotation, kept only in source, holding two int status values: idle 0 and active 1.
 */
package com.dalletec.frame.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only status values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusFlag {

    int STATE_IDLE = 0;

    int STATE_ACTIVE = 1;
}
