/*
 * Checks that the embedded Derby XA data source creates a new database at a fresh path and can
 * query it even when server name, port and server type are set.
 */
package com.norberio.test.database.jdbc.derby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.XAConnection;

import org.junit.Test;

public class EmbeddedXADataSourceWithExtraPropertiesTest {

    @Test
    public void createsDatabaseAndIgnoresServerProperties() throws Exception {
        // System.nanoTime gives each run its own directory, so the existence check passes and the
        // connection must create the database.
        String databaseName = "target/derby/xa-" + System.nanoTime();
        assertFalse(new File(databaseName).exists());

        EmbeddedXADataSourceWithExtraProperties dataSource = new EmbeddedXADataSourceWithExtraProperties();
        dataSource.setServerName("db.example.com");
        dataSource.setPortNumber("1527");
        dataSource.setServerType("derby");
        dataSource.setDatabaseName(databaseName);

        XAConnection xaConnection = dataSource.getXAConnection();
        try (Connection connection = xaConnection.getConnection();
                ResultSet resultSet = connection.createStatement().executeQuery("VALUES 1")) {
            assertTrue(resultSet.next());
        } finally {
            // The XA connection sits outside try-with-resources, which only closes the logical
            // connection and result set, so it is closed here.
            xaConnection.close();
        }
    }
}
