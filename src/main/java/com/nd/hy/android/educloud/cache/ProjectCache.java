/*
 * Gives the first stored Project row, or null when the table is empty.
 */
package com.nd.hy.android.educloud.cache;

import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.model.Project;

public class ProjectCache {

    public static Project getProject() {
        return new Select().from(Project.class).executeSingle();
    }
}
