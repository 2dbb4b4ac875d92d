package com.activeandroid.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for ActiveAndroid's @Column: the column a model field is stored in. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
}
