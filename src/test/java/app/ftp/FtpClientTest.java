/*
 * Robolectric tests that start an embedded Apache FtpServer on a free local port with one user and
 * run FtpClient against it. Each listener appends a short string to a synchronized events list.
 * The tests wait with await and then compare the exact sequence of events. One test covers a
 * background connect, login, command events, download, upload and delete. The other covers a
 * synchronous connect, a wrong password, failed transfers and an upload cancelled as it starts.
 */
package app.ftp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FtpClientTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	FtpServer server;
	int port;
	File home;
	final FtpClient client = new FtpClient();
	final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	@Before public void setUp() throws Exception {
		home = tmp.newFolder("home");
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port. The real port is read back from the listener
		// after start.
		lf.setPort(0);
		sf.addListener("default", lf.createListener());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("u");
		user.setPassword("p");
		user.setHomeDirectory(home.getPath());
		// WritePermission lets the user store and delete files in the home folder, which the
		// upload and delete steps need.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		um.save(user);
		sf.setUserManager(um);
		server = sf.createServer();
		server.start();
		port = ((DefaultFtpServer) server).getListener("default").getPort();
		// The connect string holds the tag and the port, so the assert checks that the listener
		// got tag 1 and the server's real port.
		client.setConnectListener((c, tag, ip, p, ok) -> { events.add("connect " + tag + " " + p + " " + ok); return 0; }, 1);
		client.setProgressListener((c, tag, from, n, to) -> { events.add("progress " + n); return 0; }, 2);
		client.setResultListener((c, tag, from, to, ok, down) -> { events.add("result " + down + " " + ok); return 0; }, 3);
	}

	@After public void tearDown() {
		server.stop();
	}

	/**
	 * Polls every 20 ms for up to 10 seconds, idling the main looper each time so that tasks
	 * queued on it run. It does not fail on a timeout; the following asserts do. The last sleep
	 * and idle let events that come just after the condition reach the list.
	 */
	void await(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	long count(String prefix) {
		// Streaming a synchronized list needs this explicit lock. The list's own methods lock, but
		// its iteration does not.
		synchronized (events) {
			return events.stream().filter(e -> e.startsWith(prefix)).count();
		}
	}

	@Test public void backgroundConnectTransfersAndCommandEvents() throws Exception {
		List<String> commands = Collections.synchronizedList(new ArrayList<String>());
		client.createProtocolCommandListener();
		client.setCommandHandler((c, tag, cmd, msg, code, isCmd, isReply, received) -> { commands.add(tag + " " + cmd + " " + code + " " + received); return 0; }, 9);
		// With true, the connect is expected to finish in the background, so the test waits for
		// the connect event before checking it.
		assertTrue(client.connectAsync("127.0.0.1", port, true));
		await(() -> count("connect") > 0);
		assertEquals("[connect 1 " + port + " true]", events.toString());
		assertTrue(client.checkConnected());
		assertTrue(client.tryLogin("u", "p"));
		assertTrue(commands.contains("9 USER 0 false"));
		// A reply comes with a null command. 230 is the FTP reply code for a successful login.
		assertTrue(commands.contains("9 null 230 true"));
		client.enterLocalPassiveMode();
		client.trySetReceiveBufferSize(8192);
		byte[] data = new byte[10000];
		// Seed 1 gives the same 10000 bytes on each run. That is more than the 8192-byte buffer
		// set above, and more than one progress event is expected.
		new Random(1).nextBytes(data);
		Files.write(new File(home, "big.bin").toPath(), data);
		assertEquals(10000, client.tryGetFileInfo("big.bin").getSize());
		File local = new File(tmp.getRoot(), "down.bin");
		client.downloadFile("big.bin", local.getPath());
		await(() -> count("result") > 0);
		assertArrayEquals(data, Files.readAllBytes(local.toPath()));
		assertTrue(count("progress") > 1);
		// The last two events must be the final progress, with all 10000 bytes, followed by a
		// single result. In the result string, down is 1 for a download and ok is true.
		assertEquals("progress 10000", events.get(events.size() - 2));
		assertEquals("result 1 true", events.get(events.size() - 1));
		assertEquals(1, count("result"));

		events.clear();
		client.uploadFile(local.getPath(), "up.bin");
		await(() -> count("result") > 0);
		assertArrayEquals(data, Files.readAllBytes(new File(home, "up.bin").toPath()));
		assertTrue(count("progress") > 1);
		// For an upload, down is 0 in the result string.
		assertEquals("[progress 10000, result 0 true]", events.subList(events.size() - 2, events.size()).toString());
		assertEquals(1, count("result"));

		assertTrue(client.tryDeleteFile("up.bin"));
		assertFalse(new File(home, "up.bin").exists());
		// Deleting the same file a second time fails, and asking for info on a missing file gives
		// null.
		assertFalse(client.tryDeleteFile("up.bin"));
		assertNull(client.tryGetFileInfo("up.bin"));
	}

	@Test public void syncConnectWrongLoginAndMissingFile() throws Exception {
		// With false, the connect is done by the time the call returns, so login follows without
		// waiting.
		assertTrue(client.connectAsync("127.0.0.1", port, false));
		assertFalse(client.tryLogin("u", "wrong"));
		assertTrue(client.tryLogin("u", "p"));
		client.enterLocalPassiveMode();
		File local = new File(tmp.getRoot(), "missing.bin");
		client.downloadFile("missing.bin", local.getPath());
		await(() -> count("result") > 0);
		// A missing remote file gives one failed download result and creates no local file.
		assertEquals("[result 1 false]", events.toString());
		assertFalse(local.exists());
		File small = tmp.newFile("small.bin");
		// The remote folder nodir does not exist, so this upload reports failure with down 0.
		client.uploadFile(small.getPath(), "nodir/small.bin");
		await(() -> count("result") > 1);
		assertEquals("[result 1 false, result 0 false]", events.toString());

		// A local file that can't be written or read fails the transfer, and the part upload goes.
		Files.write(new File(home, "ten.bin").toPath(), new byte[10]);
		File folder = tmp.newFolder("folder");
		tmp.newFile("folder/keep");
		client.downloadFile("ten.bin", folder.getPath());
		await(() -> count("result") > 2);
		client.uploadFile(folder.getPath(), "folder.bin");
		await(() -> count("result") > 3);
		assertEquals("[result 1 false, result 0 false, result 1 false, result 0 false]", events.toString());
		assertFalse(new File(home, "folder.bin").exists());

		// An upload cancelled as it starts reports nothing and leaves no remote file.
		client.createProtocolCommandListener();
		client.setCommandHandler((c, tag, cmd, msg, code, isCmd, isReply, received) -> {
			if ("STOR".equals(cmd))
				client.transferState.set(-1);
			return 0;
		}, 0);
		client.uploadFile(small.getPath(), "cancel.bin");
		await(() -> client.transferState.get() == 0);
		assertEquals(4, events.size());
		assertFalse(new File(home, "cancel.bin").exists());
	}
}
