/*
 * Covers both causedBy forms, by cause instance and by cause type, against a wrapper built around
 * a single IOException.
 */
package com.norberio.test.matchers;

import static com.norberio.test.matchers.NorberioMatchers.causedBy;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import com.norberio.test.NorberioTestException;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

public class NorberioMatchersTest {

    private final IOException cause = new IOException("disk");
    private final NorberioTestException wrapper = new NorberioTestException(cause);

    @Test
    public void matchesWrapperWithExpectedCause() {
        assertThat(wrapper, causedBy(NorberioTestException.class, cause));
        // Both types are checked with isInstance, so broader types than the actual wrapper and
        // cause still match.
        assertThat(wrapper, causedBy(RuntimeException.class, IOException.class));
    }

    @Test
    public void rejectsOtherWrapperOrCause() {
        // TypeSafeMatcher returns false for null without calling matchesSafely.
        assertThat(null, not(causedBy(NorberioTestException.class, IOException.class)));
        assertThat(wrapper, not(causedBy(IllegalStateException.class, cause)));
        assertThat(new NorberioTestException("no cause"), not(causedBy(NorberioTestException.class, cause)));
        // Equal message but a different instance, so the identity check fails.
        assertThat(wrapper, not(causedBy(NorberioTestException.class, new IOException("disk"))));
        // The cause is a plain IOException, not an instance of this subclass, so isInstance fails.
        assertThat(wrapper, not(causedBy(NorberioTestException.class, FileNotFoundException.class)));
    }
}
