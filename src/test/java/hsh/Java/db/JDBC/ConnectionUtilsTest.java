/*
 * Uses an in-memory H2 database to check that the connection check is true while the connection is
 * open and false after close or for null.
 */
package hsh.Java.db.JDBC;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class ConnectionUtilsTest {
    @Test
    public void validWhileOpenAndNotAfterClose() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:valid");
        assertTrue(ConnectionUtils.isValidConnection(conn, 2));
        conn.close();
        assertFalse(ConnectionUtils.isValidConnection(conn, 2));
        assertFalse(ConnectionUtils.isValidConnection(null, 2));
    }
}
