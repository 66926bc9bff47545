/*
 * Hamcrest matcher that accepts a throwable only when it is an instance of the wrapper type and
 * has a non-null direct cause. Each constructor sets one of the two cause fields and leaves the
 * other null. The type field being non-null selects an isInstance check, otherwise an identity
 * check against the stored instance. Null throwables are rejected by TypeSafeMatcher before
 * matchesSafely runs.
 */
package com.norberio.test.matchers;

import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;

/**
 * Matches a throwable of the expected wrapper type whose direct cause is either the expected
 * cause instance or an instance of the expected cause type.
 */
public class CausedByMatcher extends TypeSafeMatcher<Throwable> {

    private final Class<? extends Throwable> expectedWrapperType;
    private final Throwable expectedCause;
    private final Class<? extends Throwable> expectedCauseType;

    public CausedByMatcher(Class<? extends Throwable> expectedWrapperType, Throwable expectedCause) {
        this.expectedWrapperType = expectedWrapperType;
        this.expectedCause = expectedCause;
        this.expectedCauseType = null;
    }

    public CausedByMatcher(Class<? extends Throwable> expectedWrapperType, Class<? extends Throwable> expectedCauseType) {
        this.expectedWrapperType = expectedWrapperType;
        this.expectedCause = null;
        this.expectedCauseType = expectedCauseType;
    }

    @Override
    protected boolean matchesSafely(Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (!expectedWrapperType.isInstance(throwable) || cause == null) {
            return false;
        }
        // The instance case uses ==, so a different IOException with the same message does not
        // match, while the type case also accepts subclasses of the cause type.
        return expectedCauseType != null ? expectedCauseType.isInstance(cause) : cause == expectedCause;
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("a " + expectedWrapperType.getName() + " caused by ");
        if (expectedCauseType != null) {
            description.appendText("a " + expectedCauseType.getName());
        } else {
            // appendValue renders the cause through Hamcrest's value formatting.
            description.appendValue(expectedCause);
        }
    }
}
