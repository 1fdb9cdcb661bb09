package app.ftp;

/**
 * PROTOCOL_CONSTANT is passed to setFileTransferMode before every download and upload.
 */
public class FtpConstants {
	//流传输模式
	public final static int PROTOCOL_CONSTANT = 10;
}
