package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for ActiveAndroid's Model: a row of its @Table, holding its @Column fields. */
public abstract class Model {

    private Long mId;

    /**
     * Returns nothing here and writes every value as text, booleans as 1 or 0. ActiveAndroid's
     * save returns the row id.
     */
    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns(getClass()).entrySet()) {
                Object value = column.getValue().get(this);
                values.put(column.getKey(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = ActiveAndroid.open(getClass()).insert(table(getClass()), null, values);
        } else {
            ActiveAndroid.open(getClass()).update(table(getClass()), values, "Id = ?", new String[]{mId.toString()});
        }
    }

    public final void delete() {
        ActiveAndroid.open(getClass()).delete(table(getClass()), "Id = ?", new String[]{String.valueOf(mId)});
    }

    public void load(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Map.Entry<String, Field> column : columns(getClass()).entrySet()) {
            String text = cursor.getString(cursor.getColumnIndexOrThrow(column.getKey()));
            Class<?> type = column.getValue().getType();
            if (text != null) {
                column.getValue().set(this, type == String.class ? text : type == boolean.class ? (Object) "1".equals(text)
                        : type == double.class ? (Object) Double.valueOf(text) : type == long.class ? (Object) Long.valueOf(text)
                        : Integer.valueOf(text));
            }
        }
    }

    public static String table(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Field field : type.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                field.setAccessible(true);
                columns.put(column.name(), field);
            }
        }
        return columns;
    }
}
