// Stand-in for the xUtils 2 library, which no package registry serves: a query on one model's table,
// its values kept apart from the SQL as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        return append(null, column, op, value);
    }

    public Selector and(String column, String op, Object value) {
        return append(" AND ", column, op, value);
    }

    public Selector or(String column, String op, Object value) {
        return append(" OR ", column, op, value);
    }

    private Selector append(String join, String column, String op, Object value) {
        if (join != null && where.length() > 0) where.append(join);
        where.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    @Override
    public String toString() {
        // This stub's toString gives only a short summary of the type, the where clause and the
        // argument list. The xUtils Selector gives a full SELECT statement with the values written
        // into it.
        return entityType.getSimpleName() + " where " + where + " " + args;
    }
}
