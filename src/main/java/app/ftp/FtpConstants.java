package app.ftp;

import org.apache.commons.net.ftp.FTP;

/**
 * STREAM_TRANSFER_MODE is passed to setFileTransferMode before every download and upload.
 */
public class FtpConstants {
	//流传输模式
	public final static int STREAM_TRANSFER_MODE = FTP.STREAM_TRANSFER_MODE;
}
