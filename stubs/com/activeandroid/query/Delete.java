package com.activeandroid.query;

import com.activeandroid.Model;

/** Stand-in for ActiveAndroid's Delete: removes the rows of a model's table. */
public final class Delete {

    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
