/*
 * Unchecked exception for test helpers, letting checked failures be rethrown without throws
 * clauses.
 */
package com.norberio.test;

public class NorberioTestException extends RuntimeException {

    public NorberioTestException(String message) {
        super(message);
    }

    public NorberioTestException(String message, Throwable cause) {
        super(message, cause);
    }

    public NorberioTestException(Throwable cause) {
        super(cause);
    }
}
