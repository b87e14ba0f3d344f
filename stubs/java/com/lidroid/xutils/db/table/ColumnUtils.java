// Stand-in for the xUtils 2 library, which no package registry serves: which fields are columns.
package com.lidroid.xutils.db.table;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ColumnUtils {

    public static boolean isTransient(Field field) {
        return Modifier.isTransient(field.getModifiers());
    }

    /** The SQLite type of a field, or null when the field's type is not stored. */
    public static ColumnDbType getDbType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class) return ColumnDbType.TEXT;
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return ColumnDbType.REAL;
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Boolean.class) return ColumnDbType.INTEGER;
        return null;
    }
}
