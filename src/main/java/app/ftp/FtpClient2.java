/*
 * Declares the FtpClient2 class, which has no fields or methods.
 */
package app.ftp;

public class FtpClient2 {
    
}
