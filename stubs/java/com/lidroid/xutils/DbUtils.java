// Stand-in for the xUtils 2 library, which no package registry serves: stores model objects in
// SQLite, one table a class (its name with '.' as '_'), one column a stored field.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.ColumnUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    private static String table(Class<?> type) {
        return type.getName().replace(".", "_");
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || ColumnUtils.isTransient(f) || ColumnUtils.getDbType(f) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(List<Field> fields) {
        for (Field f : fields) {
            if (f.isAnnotationPresent(Id.class)) return f;
        }
        for (Field f : fields) {
            if (f.getName().equals("id") || f.getName().equals("_id")) return f;
        }
        return null;
    }

    private static boolean autoIncrement(Field id) {
        return id != null && !id.isAnnotationPresent(NoAutoIncrement.class)
                && (id.getType() == int.class || id.getType() == long.class);
    }

    private void createTableIfNotExist(Class<?> type) {
        List<Field> fields = columns(type);
        Field id = idField(fields);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            if (i > 0) sql.append(", ");
            sql.append('"').append(f.getName()).append("\" ").append(ColumnUtils.getDbType(f).name());
            if (f == id) sql.append(autoIncrement(id) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            else if (f.isAnnotationPresent(Unique.class)) sql.append(" UNIQUE");
        }
        db.execSQL(sql.append(")").toString());
    }

    public boolean tableIsExist(Class<?> type) throws DbException {
        Cursor c = execQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", table(type));
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Inserts the object, or replaces the row with its id; a new auto-increment id is set on it. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExist(type);
            List<Field> fields = columns(type);
            Field id = idField(fields);
            boolean newRow = autoIncrement(id) && ((Number) id.get(entity)).longValue() <= 0;
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                if (f == id && newRow) continue;
                Object v = f.get(entity);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), ((Boolean) v) ? 1 : 0);
                else if (v instanceof Number && ColumnUtils.getDbType(f) == ColumnDbType.REAL) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
            long rowId = db.replaceOrThrow("\"" + table(type) + "\"", null, values);
            if (newRow) {
                if (id.getType() == int.class) id.setInt(entity, (int) rowId);
                else id.setLong(entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = query(selector, " LIMIT 1");
        return all.isEmpty() ? null : all.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, "");
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        List<T> result = new ArrayList<T>();
        Class<?> type = selector.getEntityType();
        if (!tableIsExist(type)) return result;
        String where = selector.getWhere();
        Cursor c = execQuery("SELECT * FROM \"" + table(type) + "\"" + (where.length() > 0 ? " WHERE " + where : "") + limit,
                selector.getArgs());
        try {
            List<Field> fields = columns(type);
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                Object entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(entity, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                    else if (t == short.class) f.setShort(entity, c.getShort(i));
                    else if (t == byte.class) f.setByte(entity, (byte) c.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                }
                result.add((T) entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public Cursor execQuery(String sql) throws DbException {
        return execQuery(sql, new String[0]);
    }

    private Cursor execQuery(String sql, String... args) throws DbException {
        try {
            return db.rawQuery(sql, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
