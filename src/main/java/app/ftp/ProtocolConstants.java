/*
 * Holds one shared constant, VERSION, whose value is 2.
 */
package app.ftp;

public class ProtocolConstants {
    
    public static final int VERSION = 2;
    
}
