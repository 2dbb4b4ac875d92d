/*
 * ActiveAndroid row for a course classification from getCourseNewTypeList. classifyId comes only
 * from the answer; projectId is the only field with a setter and tags a row with its project.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CourseClassifys")
public class CourseClassifys extends Model {

    @Column(name = "classifyId")
    private int classifyId;
    @Column(name = "projectId")
    private String projectId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
