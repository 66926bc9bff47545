/*
 * Checks that Environment.testEnvironments returns exactly build, test_dev and test_stable in that
 * order, and that the list rejects additions.
 */
package com.norberio.test.environment;

import static com.norberio.test.environment.Environment.build;
import static com.norberio.test.environment.Environment.test_dev;
import static com.norberio.test.environment.Environment.test_stable;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EnvironmentTest {

    @Test(expected = UnsupportedOperationException.class)
    public void testEnvironmentsAreExactlyTheFixedSizeTestOnes() {
        List<Environment> environments = Environment.testEnvironments();
        assertEquals(Arrays.asList(build, test_dev, test_stable), environments);
        // Only this add may throw UnsupportedOperationException; a failed assertEquals raises
        // AssertionError instead and fails the test.
        environments.add(Environment.prod);
    }
}
