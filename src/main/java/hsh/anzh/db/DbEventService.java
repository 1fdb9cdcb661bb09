/*
 * Service that receives DbMessage events from the default EventBus and routes each one, by its
 * action string, to a protected hook. Registration happens in onStarted after the base class
 * starts and ends in onDestroy, so events posted before start or after destroy are not delivered
 * here. Every hook is empty in this class; a subclass overrides the ones it needs, and each hook
 * receives the sessionId field first.
 */
package hsh.anzh.db;

import android.content.Intent;

import app.ui.controls.BaseService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DbEventService extends BaseService {
	/**
	 * Not assigned in this class, so it stays 0 unless a subclass sets it before events arrive.
	 */
	protected int sessionId;
	@Override public void onStarted(Intent intent, Object[] params, int requestCode) {
		super.onStarted(intent, params, requestCode);
		EventBus.getDefault().register(this);
	}
	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Runs on the main thread. Actions are matched with equals in a fixed chain; an action that
	 * matches none is ignored, and a null action throws.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onDbMessage(DbMessage message) {
		if (message.action.equals("分页查询")) {
			// Arguments go by position, not by name: databasePath arrives as asset. A page of pageSize
			// rows starts at row pageIndex * pageSize, with pageIndex counted from 0.
			queryPaged(sessionId, message.forceRefresh, message.whereClause, message.databasePath, message.pageSize, message.pageIndex * message.pageSize, message.tag, message.sequence, message.orderBy);
		} else if (message.action.equals("记录集更新")) {
			// Arguments again go by position: tag goes to data, orderBy to ext and sequence to
			// position.
			syncRecords(sessionId, message.forceRefresh, message.tag, message.orderBy, message.sequence);
		} else if (message.action.equals("请求文件")) {
			// fileName is passed as filePath and fileContent as content.
			requestFile(sessionId, message.fileName, message.fileContent);
		} else if (message.action.equals("断连")) {
			onDisconnect(sessionId);
		} else if (message.action.equals("数据到达")) {
			// dataOffset lands in the parameter named length.
			onDataArrived(sessionId, message.dataOffset, message.dataBytes);
		} else if (message.action.equals("创建数据库表")) {
			// tag is passed as data.
			createTable(sessionId, message.forceRefresh, message.tableName, message.tag, message.databasePath);
		} else if (message.action.equals("取库表名")) {
			// tag lands in assets and sequence in position.
			getTableNames(sessionId, message.forceRefresh, message.databaseName, message.tableNames, message.tag, message.sequence);
		} else if (message.action.equals("执行事务")) {
			// sqlStatements arrives as a single string in sql.
			executeTransaction(sessionId, message.forceRefresh, message.sqlStatements, message.tag, message.sequence);
		} else if (message.action.equals("执行SQL语句")) {
			// whereClause is passed into the sql parameter; limit and offset as for a paged query.
			executeSql(sessionId, message.forceRefresh, message.whereClause, message.pageSize, message.pageIndex * message.pageSize, message.tag, message.sequence, message.orderBy);
		} else if (message.action.equals("取连接")) {
			// host fills connectStr, tag fills data and databasePath fills ext.
			connect(sessionId, message.port, message.host, message.tag, message.sequence, message.databasePath);
		} else if (message.action.equals("数据库连接")) {
			connectDatabase(sessionId, message.isPersistent, message.tag);
		} else if (message.action.equals("是否存活")) {
			isAlive(sessionId, message.alive);
		} else if (message.action.equals("提示信息")) {
			showMessage(sessionId, message.message);
		} 
	}

	protected void queryPaged(int sessionId, boolean forceRefresh, String where, String asset, int limit, int offset, String data, int position, String ext) {

	}

	protected void syncRecords(int sessionId, boolean forceRefresh, String data, String ext, int position) {

	}

	protected void requestFile(int sessionId, String filePath, byte[] content) {

	}

	protected void onDisconnect(int sessionId) {

	}

	protected void onDataArrived(int sessionId, int length, byte[] data) {

	}

	protected void createTable(int sessionId, boolean forceRefresh, String tableName, String data, String databasePath) {

	}

	protected void getTableNames(int sessionId, boolean forceRefresh, String databaseName, String[] tableName, String assets, int position) {

	}

	protected void executeTransaction(int sessionId, boolean forceRefresh, String sql, String data, int position) {

	}

	protected void executeSql(int sessionId, boolean forceRefresh, String sql, int limit, int offset, String data, int position, String ext) {

	}

	protected void connect(int sessionId, int port, String connectStr, String data, int position, String ext) {

	}

	protected void connectDatabase(int sessionId, boolean isPersistent, String data) {

	}

	protected void isAlive(int sessionId, boolean alive) {

	}

	protected void showMessage(int sessionId, String msg) {

	}

	/**
	 * Not reached from onDbMessage, since no action string dispatches to it.
	 */
	protected void onTimeUpdate(long millis, boolean is) {

	}
}
