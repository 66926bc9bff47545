/*
 * Static factories for a Hamcrest throwable matcher, given an expected wrapper type plus either an
 * expected cause instance or a cause type.
 */
package com.norberio.test.matchers;

import org.hamcrest.Matcher;

public class NorberioMatchers {

    public static Matcher<Throwable> causedBy(Class<? extends Throwable> expectedWrapperType, Throwable expectedCause) {
        return new CausedByMatcher(expectedWrapperType, expectedCause);
    }

    public static Matcher<Throwable> causedBy(Class<? extends Throwable> expectedWrapperType, Class<? extends Throwable> expectedCauseType) {
        return new CausedByMatcher(expectedWrapperType, expectedCauseType);
    }
}
