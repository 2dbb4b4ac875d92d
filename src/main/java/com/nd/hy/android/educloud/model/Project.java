/*
 * ActiveAndroid row holding a project's numeric id; ProjectCache reads the first one as the
 * current project.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Project")
public class Project extends Model {

    @Column(name = "projectId")
    private long projectId;

    public long getProjectId() {
        return projectId;
    }
}
