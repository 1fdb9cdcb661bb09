/*
 * Starts the event service under Robolectric with an intent whose extra is a key into the global
 * data cache. It then posts messages on the default EventBus. The Recorder subclass logs each
 * routed call instead of doing the work, so the test can check which action reached which method
 * and with which derived arguments. After destroy the service no longer receives events.
 */
package hsh.anzh.db;

import static org.junit.Assert.*;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;

import app.ui.controls.UiThreadHelper;

@RunWith(RobolectricTestRunner.class)
public class DbEventServiceTest {
	/**
	 * The overrides record their arguments. onStarted still calls super so the real start-up,
	 * including taking the params from the cache, runs.
	 */
	public static class Recorder extends DbEventService {
		final List<String> calls = new ArrayList<String>();
		@Override public void onStarted(Intent intent, Object[] params, int requestCode) {
			calls.add("started " + Arrays.toString(params) + " " + requestCode);
			super.onStarted(intent, params, requestCode);
		}
		@Override protected void showMessage(int sessionId, String msg) {
			calls.add("message " + sessionId + " " + msg);
		}
		@Override protected void queryPaged(int sessionId, boolean forceRefresh, String where, String asset, int limit, int offset, String data, int position, String ext) {
			calls.add("page " + limit + " " + offset);
		}
		@Override protected void createTable(int sessionId, boolean forceRefresh, String tableName, String data, String databasePath) {
			calls.add("table " + forceRefresh + " " + tableName + " " + data + " " + databasePath);
		}
	}

	static DbMessage message(String action) {
		DbMessage m = new DbMessage();
		m.action = action;
		m.message = "hello";
		m.forceRefresh = true;
		m.tableName = "t1";
		m.tag = "x";
		m.databasePath = "/db";
		return m;
	}

	@Test public void startedServiceRoutesActionsUntilDestroyed() {
		// Push stores the params and returns the int key. The service reads them through that key,
		// and the cache entry is gone afterwards.
		int key = UiThreadHelper.sGetGlobalDataCache().Push(new Object[] { "a", 2 });
		Intent intent = new Intent().putExtra("@activity_params", key);
		// The start id 7 passed here reaches onStarted as the request code.
		ServiceController<Recorder> controller = Robolectric.buildService(Recorder.class, intent).create().startCommand(0, 7);
		Recorder service = controller.get();
		EventBus.getDefault().post(message("提示信息"));
		// The message tag is what arrives at createTable as its data argument, "x" in the expected
		// log.
		EventBus.getDefault().post(message("创建数据库表"));
		// An action with no route produces no recorded call.
		EventBus.getDefault().post(message("未知"));
		DbMessage page = message("分页查询");
		page.pageIndex = 2;
		page.pageSize = 10;
		EventBus.getDefault().post(page);
		// The paged query gets limit 10 and offset 2 * 10 = 20 from page index 2 and page size 10.
		assertEquals("[started [a, 2] 7, message 0 hello, table true t1 x /db, page 10 20]", service.calls.toString());
		assertNull(UiThreadHelper.sGetGlobalDataCache().Get(key));
		controller.destroy();
		// After destroy the service no longer receives events, so the count stays at four.
		EventBus.getDefault().post(message("提示信息"));
		assertEquals(4, service.calls.size());
	}
}
