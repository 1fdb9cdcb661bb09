/*
 * Wraps an FTP client so that connecting, file transfers and protocol traffic are reported to four
 * settable listeners, each stored with an int tag that is handed back on every call. Downloads and
 * uploads run on a new background thread and are serialized by transferState: a start proceeds
 * only from 0 and sets 1, and the worker resets it to 0 and calls notify when it finishes; another
 * thread setting -1 makes the copy loop stop and suppresses the failure callback. Progress and
 * result callbacks run directly when already on the UI thread and are otherwise posted through
 * UiThreadHelper.sRunOnUiThread. Exceptions from listeners and from most library calls are
 * swallowed, and the try-prefixed methods turn failures into false or null. Command and reply
 * events reach the handler only after createProtocolCommandListener has been called.
 */
package app.ftp;

import app.ui.controls.UiThreadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Extends the Apache Commons Net FTPClient. It runs at most one background download or upload at a
 * time, and sends connect, progress and result callbacks to the UI thread through UiThreadHelper.
 * In transferState, 0 means idle, 1 means a transfer is running, and -1 asks
 * the running loop to stop.
 */
public class FtpClient extends FTPClient {
	/**
	 * Library-level listener built by createProtocolCommandListener; it forwards every sent
	 * command and every received reply to dispatchProtocolCommand.
	 */
	private ProtocolCommandListener pCommandListener;
	
	// ProtocolCommandHandler 处理函数
	private ProtocolCommandHandler commandHandler;
	/**
	 * Returned unchanged as the tag argument of the handler; it is written together with the
	 * handler under the object lock, so a dispatch never pairs one handler with another handler's
	 * tag.
	 */
	private int commandHandlerTag;
	
	//传输进度监听器
	private ProgressListener progressListener;
	/**
	 * Same pairing rule as commandHandlerTag, for progress callbacks.
	 */
	private int progressListenerTag;
	
	//传输结果监听器
	private TransferResultListener resultListener;
	/**
	 * Same pairing rule, for transfer result callbacks.
	 */
	private int resultListenerTag;
	
	//连接结果监听器
	private ConnectListener connectListener;
	/**
	 * Same pairing rule, for connect result callbacks.
	 */
	private int connectListenerTag;
	
	// 0: 空闲, 1: 正在传输, -1: 取消传输
	final AtomicInteger transferState = new AtomicInteger();
	
	/**
	 * Each call builds and registers a new listener without removing the one made earlier, so
	 * calling it twice makes every command and reply reach the handler twice.
	 */
	public void createProtocolCommandListener() {
		pCommandListener = new ProtocolCommandListener() {
			  public void protocolCommandSent(ProtocolCommandEvent event) {
				  // A null command or message is replaced by the literal string "null", so
				  // handlers never receive null strings; received is false here to mark an
				  // outgoing command.
				  dispatchProtocolCommand(
							event.getCommand() == null ? "null" : event.getCommand(),
							event.getMessage() == null ? "null" : event.getMessage(),    
							event.getReplyCode(),
							event.isCommand(),
							event.isReply(),
							false
				  );
			  }
	
			  public void protocolReplyReceived(ProtocolCommandEvent event) {
				  // Same forwarding for server replies, with received set to true.
				  dispatchProtocolCommand(
							event.getCommand() == null ? "null" : event.getCommand(),
							event.getMessage() == null ? "null" : event.getMessage(),    
							event.getReplyCode(),
							event.isCommand(),
							event.isReply(),
							true
				  );
			  }
			};
		addProtocolCommandListener(pCommandListener);
	}
	
	 /**
	  * 分派ProtocolCommand
	  * @param command 发出的FTP命令
	  * @param message 服务器响应的内容
	  * @param replyCode 服务器返回的三位数字代码
	  * @param isCommand 该事件是否为命令事件
	  * @param isReply 该事件是否为应答事件
	  * @param received 当且仅当调用protocolReplyReceived()方法时为真
	  * @return 监听器的返回值，未设置监听器时返回0
	  */
	public int dispatchProtocolCommand(String command, String message, int replyCode, boolean isCommand, boolean isReply, boolean received) {

		ProtocolCommandHandler _commandHandler;
		int _commandHandlerTag;
		// Handler and tag are copied under the lock, and the handler is then called outside it, so
		// a concurrent setter can change the fields without waiting for a running handler.
		synchronized (this) {
			_commandHandler = this.commandHandler;
			_commandHandlerTag = this.commandHandlerTag;
		}
		if (_commandHandler != null) {
			return _commandHandler.dispatch(this, _commandHandlerTag, command, message, replyCode, isCommand,  isReply, received);
		}
		return 0;
	}
	
	/**
	  * 调用进度监听器，以通知用户当前的上传/下载进度。
	  * @param serverfilename 下载时为文件在FTP服务器上的路径，上传时为本地路径
	  * @param pos 已经传输的字节数目
	  * @param localfilename 下载时为文件在本地的路径，上传时为服务器上的路径
	  * @return 监听器的返回值，未设置监听器时返回0
	  */
	public int notifyProgress(String serverfilename, long pos, String localfilename) {
		
		ProgressListener _progressListener;
		int _progressListenerTag;
		// Same copy-then-call pattern as dispatchProtocolCommand.
		synchronized (this) {
			_progressListener = this.progressListener;
			_progressListenerTag = this.progressListenerTag;
		}
		if (_progressListener != null) {
			return _progressListener.dispatch(this, _progressListenerTag, serverfilename, pos,  localfilename);
		}
		return 0;
	}
	
	/**
	  * 调用传输结果监听器，以通知用户当前的上传/下载结果。
	  * @param serverfilename 下载时为文件在FTP服务器上的路径，上传时为本地路径
	  * @param localfilename 下载时为文件在本地的路径，上传时为服务器上的路径
	  * @param succeeded 如果传输成功，succeeded为真，否则为假。
	  * @param isDownload 下载时为1，上传时为0
	  * @return 监听器的返回值，未设置监听器时返回0
	  */
	public int notifyTransferResult(String serverfilename, String localfilename, boolean succeeded, int isDownload) {
		TransferResultListener _resultListener;
		int _resultListenerTag;
		synchronized (this) {
			_resultListener = this.resultListener;
			_resultListenerTag = this.resultListenerTag;
		}
		if (_resultListener != null) {
			return _resultListener.dispatch(this, _resultListenerTag, serverfilename, localfilename, succeeded,  isDownload);
		}
		return 0;
	}
	
	
	/**
	  * 调用连接监听器，以通知用户当前的连接结果。
	  * @param serverip 连接的服务器的地址
	  * @param serverport 连接的服务器的端口号
	  * @param succeeded 如果连接成功，succeeded为真，否则为假。
	  * @return 监听器的返回值，未设置监听器时返回0
	  */
	public int notifyConnect(String serverip, int serverport, boolean succeeded) {
		ConnectListener _connectListener;
		int _connectListenerTag;
		synchronized (this) {
			_connectListener = this.connectListener;
			_connectListenerTag = this.connectListenerTag;
		}
		if (_connectListener != null) {
			return _connectListener.dispatch(this, _connectListenerTag, serverip, serverport, succeeded);
		}
		return 0;
	}
	
	/**
	  * 安全的设置接收缓冲区的大小。
	  * @param size 设置的新的接收缓冲区大小
	  */
	public void trySetReceiveBufferSize(int size) {
		// Any exception from the library is discarded, so a rejected size leaves the previous
		// value in place without telling the caller.
		try {
			setReceiveBufferSize(size);
		}
		catch (Exception e) {}
	}
	
	/**
	  * 取得当前的接收缓冲区的大小。
	  */
	public int getReceiveBuffer(){
		// Transfers size their copy buffer from this value, capped at 2048 bytes.
		return getReceiveBufferSize();
	}
	
	/**
	  * 尝试连接到FTP服务器。
	  * @param host 欲连接的FTP服务器的地址
	  * @param port 该目标服务器所接受连接的FTP端口。 
	  * @param trySync 如果trySync为真，则连接操作为异步模式，函数会立即返回并在后台线程中执行连接操作。
	  *             如果trySync为假，则连接操作为同步模式，函数将等待直至连接成功或者出错后才返回。
	  * @return 当连接操作为异步模式时，总是返回真；
	  * 当连接操作为同步模式时，该返回值说明连接是否成功。
	  */
	public boolean connectAsync(final String host, final int port, boolean trySync){
		// Despite the name, true selects the asynchronous path: the connect runs on a new thread,
		// the method returns true at once, and the real outcome arrives only through notifyConnect
		// on the UI thread.
		if( trySync ) {
			Runnable connectRunnable = new Runnable() {
				public void run() {
					try{
						connect(host, port);
						// Success is reported by posting to the UI thread; an exception thrown by
						// the listener is swallowed so it cannot reach the failure branch.
						UiThreadHelper.sRunOnUiThread(new Runnable() {
							@Override
							public void run() {
								try{									
									notifyConnect(host, port, true);
								}
								catch(Exception e) {									
								}
							}
						});
					}catch(Exception e){
						// 本函数运行在后台线程, 所以要通过UiThreadHelper.sRunOnUiThread转换
						UiThreadHelper.sRunOnUiThread(new Runnable() {
							@Override
							public void run() {
								try{									
									notifyConnect(host, port, false);
								}
								catch(Exception ne) {									
								}
							}					
						});
					}
				}			 
			};
			(new Thread(connectRunnable)).start();
			return true;
		}
		else {			
			// The synchronous path fires no connect callback; any exception from connect becomes a
			// false return.
			try{
				connect(host, port);
				return true;
			}catch(Exception e){
			}
		}
		return false;
	}
	
	/**
	  * 安全的检查是否已经连接上服务器。
	  */
	public boolean checkConnected(){
		// An exception from isConnected is reported as not connected.
		try{
			return isConnected();
		}catch(Exception e){
		}
		return false;
	}

	/**
	  * 安全的使用username/password组合作为用户名/密码对登陆到FTP服务器。
	  * @param username 关联该FTP服务器上的一个帐户的用户名。
	  * @param password 该用户对应的登陆密码。
	  * @return 如果能成功登陆则返回真，否则返回假。
	  */
	public boolean tryLogin(String username, String password){
		try{
			// Both a refused login and an exception give false, so the caller cannot tell them
			// apart.
			return login(username, password);
		}catch(Exception e){
		}
		return false;
	}

	/**
	  * 安全的取得FTP服务器上的某个文件或目录的信息。
	  * @param pathname 该pathname应该指向远程FTP服务器上的一个有效的路径名。
	  * @return 如果成功则返回该文件或目录的信息，否则返回null。
	  */
	public FTPFile tryGetFileInfo(String pathname) {
		FTPFile result = null;
		try{
			// Sends an MLST request; result stays null on any exception, so null covers both a
			// missing path and a failed request.
			result = mlistFile(pathname);
		}catch(Exception e){}
		return result;
	}

	/**
	  * 安全的删除FTP服务器上的一个文件。
	  * @param pathname 该pathname应该指向远程FTP服务器上的一个有效的文件路径名。
	  * @return 如果成功删除文件，返回真，否则返回假。
	  */
	public boolean tryDeleteFile(String pathname) {
		try{
			// Exceptions are folded into false, the same value as a refused delete.
			return deleteFile(pathname);
		}catch(Exception e){}
		return false;
	}
	 
	 /**
	  * 在后台线程中从FTP服务器下载一个文件到本地
	  * @param serverfilename 该参数是需要下载的FTP服务器上的文件的路径 
	  * @param localfilename 该参数是作为下载的文件保存到本地电脑上的路径文件名 
	  */
	public void downloadFile(final String serverfilename, final String localfilename) {
		// The test and the set happen under one lock, so two callers cannot both see 0 and start
		// parallel transfers; a call made while a transfer is running or cancelling returns
		// silently without any callback.
		synchronized (this) {
		  if( transferState.get() != 0 ) return  ;
		  transferState.set(1);
		}
		final File fileLocal = new File(localfilename);
		// An existing local file is removed before the transfer starts, so its old contents are
		// lost even if the download later fails.
		if( fileLocal.exists() ) {
			fileLocal.delete();
					}
		Thread thread = new Thread(new Runnable() {
			 public void run() {
			  InputStream input = null;
			  FileOutputStream output = null;
			  byte[] buffer = null;
			  long filereadsize = 0;
			  int wlen = 0;
			  boolean complete = false;
			  try{
			   //把传输模式设为流模式
			   setFileTransferMode(FtpConstants.STREAM_TRANSFER_MODE);
			   // 设置以二进制方式传输
			   setFileType(FTPClient.BINARY_FILE_TYPE);
			   // 远程取得文件输入流
			   input = retrieveFileStream(serverfilename);

			   // A null stream means the server did not open the data connection; the placeholder
			   // file is removed and the thrown exception leads to the failure report in finally.
			   if( input == null ) {
				// 文件取得失败
				fileLocal.delete();
				throw( new Exception("文件下载失败,可能是服务器不存在该文件.") );
			   }

			   // Buffer length is the smaller of the receive buffer size and 2048: for example
			   // 8192 gives 2048, and 1024 gives 1024.
			   buffer = new byte[getReceiveBuffer() <= 2048 ? getReceiveBuffer() : 2048 ];

			   output = new FileOutputStream(fileLocal); 

			   filereadsize = 0;
			   // Exits when read returns -1 at end of stream, or when transferState is -1; the
			   // cancel check comes after the read, so the bytes just read are discarded rather
			   // than written.
			   while( (wlen = input.read(buffer)) >= 0 && transferState.get()!= -1 ) {
				output.write(buffer, 0, wlen);
				filereadsize += wlen;
				// A final copy is needed for the anonymous Runnable; each event carries the
				// running total, so three full 2048-byte reads report 2048, 4096 and 6144.
				final long _filereadsize = filereadsize;
				// 进度通知需要在UI线程中执行
			    if( UiThreadHelper.sIsUiThread() ){
			    	try{
			    		notifyProgress(serverfilename, _filereadsize, localfilename);
			    	}
					catch(Exception e) {									
					}
			    } else{
			    	UiThreadHelper.sRunOnUiThread(new Runnable() {
				    	@Override
						public void run() {
							try{
								notifyProgress(serverfilename, _filereadsize, localfilename);
							}
							catch(Exception e) {									
							}
						}
				    });
			    }

			   }
			   // 读完且未取消才算传输完整
			   complete = transferState.get() != -1;
			  }catch(Exception e){
			   // 出错时传输失败, completePendingCommand仍读取服务器答复(数据流未打开时服务器已答复, 不再等待)
			  }
			  finally {
					// Flush and the two closes each have their own try so that one failure does
					// not skip the rest; the data stream must be closed before
					// completePendingCommand, because the server sends its final transfer reply
					// only after the data connection ends.
					try{
						if( output != null ) output.flush();
					}catch(Exception e){	
					}
					try{
						if( output != null ) output.close();
					}catch(Exception e){	
					}
				    try{
						if( input != null ) input.close();
					}catch(Exception e){	
					}
			   // 取得传输结果
			   try{
				// Success needs all three: the stream was opened, the server's final reply is
				// positive, and the loop was not cancelled. When input is null,
				// completePendingCommand is skipped by short-circuit evaluation.
				if( input == null || !completePendingCommand() || !complete ){
				 throw( new Exception("文件下载失败,可能是服务器不存在该文件.") );
				}

				// 结果通知需要在UI线程中执行
			    if( UiThreadHelper.sIsUiThread() ){
			    	try{
			    		notifyTransferResult(serverfilename, localfilename, true, 1);
			    	}
			    	catch(Exception e) {									
			    	}
			    }else{
			    	UiThreadHelper.sRunOnUiThread(new Runnable() {
				    	@Override
						public void run() {
				    		try{
				    			notifyTransferResult(serverfilename, localfilename, true, 1);
				    		}
				    		catch(Exception e) {									
				    		}
						}			    
				    });
			    }
			    
			   }catch(Exception e){
				// A cancelled transfer still has state -1 here, so it reports no result; any other
				// failure reports false. The local file is deleted in both cases.
				if( transferState.get()!= -1 ){
					if( UiThreadHelper.sIsUiThread() ){
						try{
							notifyTransferResult(serverfilename, localfilename, false, 1);
				    	}
				    	catch(Exception e1) {									
				    	}
				    } else{
				    	UiThreadHelper.sRunOnUiThread(new Runnable() {
					    	@Override
							public void run() {
								try{
									notifyTransferResult(serverfilename, localfilename, false, 1);
					    		}
					    		catch(Exception e2) {									
					    		}
							}			    
					    });
				    }			    
				 }
				fileLocal.delete();
			   }
					// Runs on every exit path of the worker; it restores idle so the next transfer
					// can start, and wakes one thread waiting on this client's monitor.
					synchronized (FtpClient.this) {						
						transferState.set(0);
						FtpClient.this.notify();
					}
			  }
			 }
		});
		// Creates an empty local file before the thread starts; if that throws, no thread runs,
		// the state returns to 0, and no result callback is sent.
		try{
			fileLocal.createNewFile();
			thread.start();
		}catch(Exception e){
			// 下载线程未启动, 恢复空闲状态
			synchronized (this) {
				transferState.set(0);
			}
		}
	}

	 /**
	  * 在后台线程中从本地上传一个文件到FTP服务器
	  * @param localfilename 该参数是本地电脑上需要上传的文件的路径文件名 
	  * @param serverfilename 该参数是上传到的FTP服务器上的文件的路径 
	  */
	public void uploadFile(final String localfilename, final String serverfilename) {
		// Without a connection the upload returns before touching transferState and sends no
		// callback.
		if( checkConnected() == false ) return;
		
		synchronized (this) {
		  if( transferState.get() != 0 ) return  ;
		  transferState.set(1);
		}
		
		final File local = new File(localfilename);
		Thread uploadthread = new Thread(new Runnable() {

			 public void run() {
			  OutputStream output = null;
			  FileInputStream input = null;
			  byte[] buffer = null;
			  long filereadsize = 0;
			  int wlen = 0;
			  boolean complete = false;
			  try{
			   // 把传输模式设为流模式
			   setFileTransferMode(FtpConstants.STREAM_TRANSFER_MODE);
				
			   // 设置以二进制方式传输
			   setFileType(FTPClient.BINARY_FILE_TYPE);
			   // Opens the STOR data connection; a null stream means the server refused it.
			   output = storeFileStream(serverfilename);

			   if( output == null ) {
				// 文件取得失败
				throw( new Exception("文件上传失败") );
			   }
			   // Same buffer rule as downloads: at most 2048 bytes.
			   buffer = new byte[getReceiveBuffer() <= 2048 ? getReceiveBuffer() : 2048 ];
			   input = new FileInputStream(local); 

			   filereadsize = 0;
			   // Same read-then-check loop as downloads, but reads the local file and writes to
			   // the server; a cancel drops the last buffer that was read.
			   while( (wlen = input.read(buffer)) >= 0 && transferState.get() != -1 ) {
				output.write(buffer, 0, wlen);
				filereadsize += wlen;
				// 进度通知需要在UI线程中执行
			    if( UiThreadHelper.sIsUiThread() ){
			    	try{
			    		notifyProgress(localfilename, filereadsize, serverfilename);
			    	}
					catch(Exception e) {									
					}
			    }else{
			    	// The copy is made only on the posted path, where the Runnable captures it.
			    	final long _filereadsize = filereadsize;
			    	UiThreadHelper.sRunOnUiThread(new Runnable() {
				    	@Override
						public void run() {
							try{
								notifyProgress(localfilename, _filereadsize, serverfilename);
							}
							catch(Exception e) {									
							}
						}
				    });
			    }
			   }
			   // 读完且未取消才算传输完整
			   complete = transferState.get() != -1;
			  }catch(Exception e){
			   // 出错时传输失败, completePendingCommand仍读取服务器答复(数据流未打开时服务器已答复, 不再等待)
			  }
			  finally{
					try{
						if( output != null ) output.flush();
					}catch(Exception e){	
					}
				    // The local input is closed between flushing and closing the output; closing
				    // the output ends the data connection so the server can send the final reply
				    // that completePendingCommand reads.
				    try{
						if( input != null ) input.close();
					}catch(Exception e){	
					}
					try{
						if( output != null ) output.close();
					}catch(Exception e){	
					}

			   // 取得传输结果
			   try{
				// Same three success conditions as downloads, with output standing for the opened
				// data stream.
				if( output == null || !completePendingCommand() || !complete ){
				  throw( new Exception("文件下载失败,可能是服务器不存在该文件.") );
				}

				// 结果通知需要在UI线程中执行
			    if( UiThreadHelper.sIsUiThread() ){
			    	try{
			    		notifyTransferResult(localfilename, serverfilename, true, 0);
			    	}
					catch(Exception e) {
					}
			    } else{ 
			    	UiThreadHelper.sRunOnUiThread(new Runnable() {
				    	@Override
						public void run() {
							try{
								notifyTransferResult(localfilename, serverfilename, true, 0);
				    		}
				    		catch(Exception e) {									
				    		}
						}			    
				    });
			    }
			   }catch(Exception e){
				// As with downloads, a cancelled upload reports nothing and any other failure
				// reports false.
				if( transferState.get() != -1 ){
			    	if( UiThreadHelper.sIsUiThread() ){
			    		try{
						notifyTransferResult(localfilename, serverfilename, false, 0);
			    		}
			    		catch(Exception ce) {									
			    		}
			        } else{
				    	UiThreadHelper.sRunOnUiThread(new Runnable() {
					    	@Override
							public void run() {
								try{
								notifyTransferResult(localfilename, serverfilename, false, 0);
					    		}
					    		catch(Exception ne) {									
					    		}
							}			    
					    });
				    }
			    	
				}
				// 服务器上不完整的文件被删除
				try{
					// The partial remote file is removed only when the data stream had been
					// opened, and this happens after a cancel too; errors from the delete are
					// ignored.
					if( output != null ) deleteFile(serverfilename);
				}catch(Exception de){
				}
			   }
					// Same release as in downloads: back to idle, then wake one waiting thread.
					synchronized (FtpClient.this) {						
						transferState.set(0);
						FtpClient.this.notify();
					}
			  }
			 }			
		});
		boolean started = false;
		if( local != null ) {
			try{
				// The thread starts only if the local file exists; otherwise no callback is sent
				// and the state is reset below.
				if( local.exists() ) {
					uploadthread.start();
					started = true;
				}
			}catch(Exception e){				
			}
		}
		// Covers every case in which the worker never started, so a missing local file cannot
		// leave the client stuck in state 1.
		if( !started ) {
			// 上传线程未启动, 恢复空闲状态
			synchronized (this) {
				transferState.set(0);
			}
		}
	}
	/**
	  * 设置ProtocolCommand事件监听器。
	  * @param handler ProtocolCommand事件的处理函数
	  * @param tag 用于携带一些其他辅助信息
	  */
	public void setCommandHandler(ProtocolCommandHandler handler, int tag) {
		// Passing null turns dispatch off, and dispatch then returns 0; handler and tag are
		// replaced under the same lock that dispatch uses to read them.
		synchronized (this) {
			this.commandHandler = handler;
			this.commandHandlerTag = tag;
		}
	}
	
	/**
	  * 设置下载上传进度监听器
	  * @param listener 用来通知用户当前传输进度的处理函数
	  * @param tag 用于携带一些其他辅助信息
	  */
	public void setProgressListener(ProgressListener listener, int tag) {
		// Same locking rule as setCommandHandler; the new listener applies to the next progress
		// event, even during a running transfer.
		synchronized (this) {
			this.progressListener = listener;
			this.progressListenerTag = tag;
		}		
	}
	
	/**
	  * 设置下载/上传文件结果监听器。
	  * @param listener 用来通知用户传输结果的处理函数
	  * @param tag 用于携带一些其他辅助信息
	  */
	public void setResultListener(TransferResultListener listener, int tag) {
		// Same locking rule; a listener set mid-transfer receives that transfer's result.
		synchronized (this) {
			this.resultListener = listener;
			this.resultListenerTag = tag;
		}
	}
	
	/**
	  * 设置连接服务器结果监听器。
	  * @param listener 用来通知用户连接结果的处理函数
	  * @param tag 用于携带一些其他辅助信息
	  */
	public void setConnectListener(ConnectListener listener, int tag) {
		// Same locking rule; with the asynchronous connect, the listener is read when the posted
		// notification runs, not when connectAsync is called.
		synchronized (this) {
			this.connectListener = listener;
			this.connectListenerTag = tag;
		}
	}
	
	
	//ProtocolCommand事件监听器,监听网络命令接口
	public interface ProtocolCommandHandler {
		/**
		  * 分派FTP命令及应答事件
		  * @param client 发出事件的FtpClient对象
		  * @param tag 设置监听器时传入的辅助信息
		  * @param command 发出的FTP命令
		  * @param message 服务器响应的内容
		  * @param replyCode 服务器返回的三位数字代码
		  * @param isCommand 该事件是否为命令事件
		  * @param isReply 该事件是否为应答事件
		  * @param received 当且仅当调用protocolReplyReceived()方法时为真
		  */
		public int dispatch(
				FtpClient client, 
				int tag,
				String command,
				String message,
				int replyCode,
		    	boolean isCommand,
		    	boolean isReply,
		    	boolean received);
	}
	
	// 实现传输进度回调函数的监听接口
	public interface ProgressListener  {

		//分派传输进度
		public int dispatch(FtpClient client, 
					int tag,
					String serverfilename, 
					long transferredSize,
					String localfilename);
	}
	
	// 实现传输结果回调函数的监听接口
	public interface TransferResultListener {
		
		//分派传输结果
		public int dispatch(FtpClient client, 
					int tag,
					String serverfilename, 
					String localfilename,
					boolean succeeded,
					int isDownload);
	}
	
	// 实现连接服务器结果回调函数的监听接口
	public interface ConnectListener {
		
		//分派连接服务器结果
		public int dispatch(FtpClient client,
					int tag,
					String serverip, 
					int serverport,
					boolean succeeded);
	}

}
