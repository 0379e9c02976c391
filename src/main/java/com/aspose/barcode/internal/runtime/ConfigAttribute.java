/*
 * Runtime-retained annotation that may only be placed on other annotation types. It carries an
 * optional flag, an enabled flag and a numeric limit. DefaultConfigAttribute is a plain class
 * implementing it that returns the declared defaults, giving an instance without reading any
 * annotation.
 */
package com.aspose.barcode.internal.runtime;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ConfigAttribute {
    // DefaultConfigAttribute repeats each default by hand, so changing a default here needs the
    // same change in that class.
    boolean optional() default false;
    boolean enabled() default true;
    int limit() default 32767;

    class DefaultConfigAttribute implements ConfigAttribute {

        @Override
        public boolean optional() {
            return false;
        }

        @Override
        public boolean enabled() {
            return true;
        }

        @Override
        public int limit() {
            return 32767;
        }

        @Override
        public Class<? extends Annotation> annotationType() {
            return ConfigAttribute.class;
        }
    }
}
