/*
 * ActiveAndroid row for a course type from getCourseTypeList. firstLevelId is an Integer and may
 * be null, like that call's parameter. projectId and firstLevelId are the fields with setters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CourseType")
public class CourseType extends Model {

    @Column(name = "typeId")
    private int typeId;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "firstLevelId")
    private Integer firstLevelId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setFirstLevelId(Integer firstLevelId) {
        this.firstLevelId = firstLevelId;
    }
}
