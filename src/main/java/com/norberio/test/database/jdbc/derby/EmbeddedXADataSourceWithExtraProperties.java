package com.norberio.test.database.jdbc.derby;

import org.apache.derby.jdbc.EmbeddedXADataSource;

/**
 * EmbeddedXADatasource that accepts "remote address" like properties
 * (server name, port number and server type) and ignores them.
 * <br/>
 * This DataSource presets the create-database attribute to "create".
 *
 */
public class EmbeddedXADataSourceWithExtraProperties extends EmbeddedXADataSource {

    /**
     * Set on every instance, so the database is created on first connect if absent; a later
     * setCreateDatabase call can override it.
     */
    public EmbeddedXADataSourceWithExtraProperties() {
        // Preset the create-database flag so the database is created on connect.
        super.setCreateDatabase("create");
    }


    /**
     * Accepts and ignores the server name property.
     */
    public void setServerName(String serverName) {
        // Intentionally left blank
    }

    /**
     * Accepts and ignores the port number property.
     */
    public void setPortNumber(String portNumber) {
        // Intentionally left blank
    }

    /**
     * Accepts and ignores the server type property.
     */
    public void setServerType(String serverType) {
        // Intentionally left blank
    }
}
