package com.activeandroid.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for ActiveAndroid's @Table: the SQLite table a model is stored in. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
