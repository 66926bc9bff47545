/*
 * Static helper that empties any number of Spring Data JPA repositories.
 */
package com.norberio.test.database.jpa;

import org.springframework.data.jpa.repository.JpaRepository;

public class SpringDataJpaTestUtil {

    private SpringDataJpaTestUtil() {
        // Hide utility class constructor
    }

    @SuppressWarnings("unchecked")
    public static void purgeAll(JpaRepository... repositories) {
        for (JpaRepository repository : repositories) {
            // Repositories are cleared one by one in argument order, and no arguments means
            // nothing is deleted.
            repository.deleteAll();
        }
    }
}
