/*
 * Runs EqualsTester.testEquals on pairs: the Integers 1 and 2 must pass, while plain Objects and
 * instances that all compare equal must raise AssertionError.
 */
package com.norberio.test.util;

import org.junit.Test;

public class EqualsTesterTest {

    static class AlwaysEqual {
        @Override
        public boolean equals(Object other) {
            // Any two AlwaysEqual instances compare equal, so a pair meant to differ does not.
            return other instanceof AlwaysEqual;
        }
    }

    @Test
    public void passesForProperEquals() {
        EqualsTester.testEquals(1, 2);
    }

    @Test(expected = AssertionError.class)
    public void failsForDefaultEquals() {
        EqualsTester.testEquals(new Object(), new Object());
    }

    @Test(expected = AssertionError.class)
    public void failsWhenUnequalObjectIsEqual() {
        EqualsTester.testEquals(new AlwaysEqual(), new AlwaysEqual());
    }
}
