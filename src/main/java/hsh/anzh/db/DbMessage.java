/*
 * Mutable payload posted on the EventBus for DbEventService, which reads action to pick a handler
 * and passes the other fields on. Strings start empty, so calling equals on action cannot fail;
 * arrays start null.
 */
package hsh.anzh.db;

public class DbMessage {
	public String action = "";
	public String fileName = "";
	public String tableName = "";
	public String databaseName = "";
	public String sqlStatements = "";
	public String whereClause = "";
	public String orderBy = "";
	public String host = "";
	public String databasePath = "";
	public String tag = "";
	public String message = "";
	public boolean forceRefresh;
	public boolean isPersistent;
	public boolean alive;
	public long timestamp;
	public int pageIndex;
	public int port;
	public int sequence;
	public int flags;
	public int dataOffset;
	public int pageSize;
	public byte[] fileContent;
	public byte[] dataBytes;
	public String[] tableNames;
}
