package com.activeandroid.query;

import com.activeandroid.Model;

/** Stand-in for ActiveAndroid's Select: reads the rows of a model's table. */
public final class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
