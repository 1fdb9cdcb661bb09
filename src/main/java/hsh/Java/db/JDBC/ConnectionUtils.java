package hsh.Java.db.JDBC;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

public class ConnectionUtils
{
    /**
     * Checks if the connection is still valid (only on JDBC 4 or later drivers)
     * @param conn Connection
     * @param limitSeconds timeout in seconds
     * @return true if valid
     */
    public static boolean isValidConnection(Connection conn, int limitSeconds)
    {
        boolean result;
        result = false;
        
        try
        {
            DatabaseMetaData meta = conn.getMetaData();
            
            if (meta!=null)
            {
                int jdbcVersion = meta.getJDBCMajorVersion();
                // isValid exists only from JDBC 4, so older drivers always report false.
                if (jdbcVersion >= 4)
                {
                    result = conn.isValid(limitSeconds);
                }
            }
        }
        catch (Exception ex)
        {
            
        }
        // Any exception, such as a null conn or a negative limit, leaves false.
        return result;
    }
    
}
