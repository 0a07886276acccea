/*
 * Annotation kept at runtime that carries a priority, defaulting to 0, and a label.
 */
package com.braberex.socket.control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config2 {
	int priority() default 0;
	
	String label() default "";
	

}
