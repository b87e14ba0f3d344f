// Stand-in for the xUtils 2 library, which no package registry serves: SQLite column types.
package com.lidroid.xutils.db.sqlite;

public enum ColumnDbType {
    INTEGER, REAL, TEXT
}
