/*
 * Wraps a lazily created xUtils DbUtils in static find and save helpers that log DbException and
 * return null or false instead of throwing. Every helper calls initDb first. The first call in a
 * process creates the database from AppConfig.context. Unless the stored schema marker already
 * equals vip, it then records vip and adds columns for UserInfo fields missing from that table
 * when the column and field counts differ.
 */
package unnamed;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.ColumnUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.model.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class DbSupport {   
	private static DbUtils dbUtils = null;
	
	public static Object findFirst(Selector selector) {
		if (selector != null) {
			try {
				initDb();
				return dbUtils.findFirst(selector);
			} catch (DbException e) {
				LogUtils.e("findFirst " + selector + " error", e);
			}
		}
		
		return null;
	}
	
	public static List findAllByClass(Class clazz) {
		return findAll(Selector.from(clazz));
	}
	
	private static void initDb() {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(AppConfig.context);
			String dbVersion;
			
			dbVersion = DbUpgradePrefs.getDbVersion();
			// The marker is written before the migration runs; migrateTable resets it to null on a
			// DbException, so the next process start tries again.
			if (dbVersion == null || !dbVersion.equalsIgnoreCase("vip")) {
				
				DbUpgradePrefs.setDbVersion("vip");
				
				migrateTable(UserInfo.class);
				
			}
		}
	}
	
	public static boolean save(Object object) {
		if (object != null) {
			try {
				initDb();
				// saveOrUpdate inserts a new row or updates the existing one with the same id.
				dbUtils.saveOrUpdate(object);
				return true;
			} catch (DbException e) {
				LogUtils.e("save " + object + " error", e);
			}
		}
		return false;
	}
	
	public static List findAll(Selector selector) {
		try {
			if (selector != null) {
				initDb();
				return dbUtils.findAll(selector);
			}
		} catch (DbException e) {
			LogUtils.e("findAll " + selector + " error", e);
		}
		
		return null;
	}
	
	/**
	 * 对数据库表进行字段自动迁移，比较必要字段和SQLite数据库字段，如果有新增字段则自动创建字段。
	 * @param clazz 要迁移的Class
	 */
	private static void migrateTable(Class clazz) {
		if (clazz == null)
		   return;
		
		// Class转换成SQLite table名称，将.替换成_
		String table = clazz.getName().replace(".", "_");
		// 判断表是否存在
		try {
			if (dbUtils.tableIsExist(clazz)) {
				// 必要字段
				Field[] tableFields = clazz.getDeclaredFields();
				if(tableFields!=null && tableFields.length>0){
					// The select is run only to learn the column names, and the cursor is closed
					// right after they are read.
					String sql = "select * from " + table;
					// 执行select语句
					Cursor cursor = dbUtils.execQuery(sql);
					// 得到cursor中的column列表
					String[] tableColumnNames = cursor.getColumnNames();
					cursor.close();
					
					// 如果column和fields的数量不一致，则开始添加，如果有新添加的field可能数量一样。
					if (tableColumnNames.length != tableFields.length) {
						// 遍历class fields, 比较
						for (Field tableField : tableFields) {
							// 判断不是临时字段和静态字段
							if (!ColumnUtils.isTransient(tableField) && !Modifier.isStatic(tableField.getModifiers())) {

								// 是否新字段
								boolean isNew = true;
								// 遍历dbColumnNames，比较
								for (String dBcolumnName : tableColumnNames) {
									// Names match case-insensitively, so a field userID matches a
									// column USERID.
									if (tableField.getName().equalsIgnoreCase(dBcolumnName)) {
										isNew = false;
										break;
									}
								}

								// 如果是新添加的字段
								if (isNew) {
									String name = tableField.getName();
									// New columns are INTEGER unless the field is a String; for
									// example, a new String field remark gives alter table
									// com_valnevo_miyuan_model_UserInfo add remark TEXT.
									String type = ColumnDbType.INTEGER.name();
									if (tableField.getType().equals(String.class)) {
										type = ColumnDbType.TEXT.name();
									}
									sql = "alter table " + table + " add "+ name + " " + type;
									dbUtils.execNonQuery(sql);
								}
							}
						}
						
					}
					
				}
				
			}
		} catch (DbException e) {
			e.printStackTrace();
			DbUpgradePrefs.setDbVersion(null);
		}
	}
}
