/*
 * Replaces the stored ActiveAndroid rows of one scope with a new list, inside one transaction so a
 * failure keeps the old rows. The scope is a fixed where clause with its parameters.
 */
package com.nd.hy.android.educloud.base;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Select;

import java.util.List;

public class BaseModelDao<T extends Model> {

    private final Class<T> modelClass;
    private final String whereClause;
    private final String[] whereParams;

    public BaseModelDao(Class<T> modelClass, String whereClause, String[] whereParams) {
        this.modelClass = modelClass;
        this.whereClause = whereClause;
        this.whereParams = whereParams;
    }

    public void updateList(List<T> list) {
        // Offset 0 and an unreachable limit, so every stored row of the scope is deleted before
        // the list is saved.
        updateList(list, Integer.MAX_VALUE, 0);
    }

    /** Replaces at most limit of the scope's rows (in id order) from offset on, in one transaction. */
    public void updateList(List<T> list, int limit, int offset) {
        ActiveAndroid.beginTransaction();
        try {
            List<T> stored = new Select().from(modelClass).where(whereClause, (Object[]) whereParams).execute();
            // Both ends are clamped to the stored count. For example, 5 stored rows with offset 3
            // and limit 10 give subList(3, 5), which deletes rows 3 and 4. An offset of 7 gives
            // subList(5, 5), which deletes nothing.
            for (T row : stored.subList(Math.min(offset, stored.size()), Math.min(offset + limit, stored.size()))) {
                row.delete();
            }
            for (T row : list) {
                row.save();
            }
            // Without this mark, endTransaction rolls everything back, so an exception from any
            // delete or save undoes the whole update.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
