package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the ActiveAndroid ORM: one SQLite database; a model's table is made on its first use. */
public final class ActiveAndroid {

    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> TABLES = new HashSet<>();

    /**
     * A repeat call here closes the open database, reopens the same file and forgets which tables
     * were made. ActiveAndroid itself ignores initialize once initialized.
     */
    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = context.openOrCreateDatabase("educloud.db", Context.MODE_PRIVATE, null);
        TABLES.clear();
    }

    public static synchronized SQLiteDatabase open(Class<? extends Model> type) {
        if (TABLES.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.table(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> column : Model.columns(type).entrySet()) {
                Class<?> field = column.getValue().getType();
                sql.append(", ").append(column.getKey())
                        .append(field == String.class ? " TEXT" : field == double.class ? " REAL" : " INTEGER");
            }
            sDatabase.execSQL(sql.append(')').toString());
        }
        return sDatabase;
    }

    public static void beginTransaction() {
        sDatabase.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        sDatabase.setTransactionSuccessful();
    }

    public static void endTransaction() {
        sDatabase.endTransaction();
    }
}
