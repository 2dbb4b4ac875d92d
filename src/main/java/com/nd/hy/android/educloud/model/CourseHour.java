/*
 * ActiveAndroid row for the user's hours in one course, the answer of getUserCourseHour. Here
 * courseId is held as a String and uid in the userId column. All three fields have only setters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CourseHour")
public class CourseHour extends Model {

    @Column(name = "userId")
    private long uid;
    @Column(name = "courseId")
    private String courseId;
    @Column(name = "projectId")
    private String projectId;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
