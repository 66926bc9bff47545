/*
 * Asserts that a class overrides equals and that the override returns true for itself, false for
 * null, false for a String and false for a given unequal object.
 */
package com.norberio.test.util;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.hamcrest.core.IsNot.not;
import static org.junit.Assert.assertThat;

import java.lang.reflect.Method;

import org.springframework.util.ReflectionUtils;

public class EqualsTester {

    public static <T> void testEquals(T objectToCompare, T unequalObject) {

        // Checked first because the reflective lookup and equals calls below dereference it.
        assertThat(objectToCompare, not(nullValue()));
        // findMethod also searches superclasses, so a result declared by Object means no class in
        // the hierarchy overrides equals.
        Method equalsMethod = ReflectionUtils.findMethod(objectToCompare.getClass(), "equals", Object.class);
        assertThat(objectToCompare + " must not use default equals implementation.", equalsMethod.getDeclaringClass(), not(Object.class));
        assertThat("Equals must test on identify.", objectToCompare.equals(objectToCompare), is(true));
        assertThat("Equals must test on null argument.", objectToCompare.equals(null), is(false));
        assertThat("Equals must test on class type.", objectToCompare.equals("test"), is(false));
        assertThat("Equals must return false on unequal argument.", objectToCompare.equals(unequalObject), is(false));
    }

}
