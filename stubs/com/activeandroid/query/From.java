package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ActiveAndroid's From: the rows of a table that a where clause picks, in id order. */
public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private String[] mArgs;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    /** The picked rows; a Delete removes them and gives null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.open(mType);
        if (mDelete) {
            db.delete(Model.table(mType), mWhere, mArgs);
            return null;
        }
        List<T> rows = new ArrayList<>();
        // Rows are ordered by Id here, whereas ActiveAndroid's From adds no ordering unless
        // orderBy is called.
        try (Cursor cursor = db.query(Model.table(mType), null, mWhere, mArgs, null, null, "Id")) {
            while (cursor.moveToNext()) {
                T row = (T) mType.getDeclaredConstructor().newInstance();
                row.load(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
