/*
 * Lists environments and, via testEnvironments, returns the three counted as test environments.
 */
package com.norberio.test.environment;

import java.util.Arrays;
import java.util.List;

public enum Environment {

	manual,
	dev,
	build,
	test_dev,
	test_stable,
	prod;

	public static List<Environment> testEnvironments() {
		return Arrays.asList(build, test_dev, test_stable);
	}
}
