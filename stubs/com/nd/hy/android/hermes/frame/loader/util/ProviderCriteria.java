/*
 * Each addEq call appends "column = ?", adding " AND " before all but the first, and stores
 * String.valueOf(value) as the param in the same position.
 */
package com.nd.hy.android.hermes.frame.loader.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the hermes frame's ProviderCriteria: equality conditions joined by AND, with their params. */
public class ProviderCriteria {

    private final StringBuilder mWhereClause = new StringBuilder();
    private final List<String> mWhereParams = new ArrayList<>();

    public ProviderCriteria() {
    }

    public ProviderCriteria(String column, Object value) {
        addEq(column, value);
    }

    public ProviderCriteria addEq(String column, Object value) {
        if (mWhereClause.length() > 0) {
            mWhereClause.append(" AND ");
        }
        mWhereClause.append(column).append(" = ?");
        mWhereParams.add(String.valueOf(value));
        return this;
    }

    public String getWhereClause() {
        return mWhereClause.toString();
    }

    public String[] getWhereParams() {
        return mWhereParams.toArray(new String[0]);
    }
}
