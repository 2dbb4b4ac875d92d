/*
 * ActiveAndroid row for the last document viewed in a course, the answer of getLastViewPage. Here
 * userId and courseId are Strings, and all four fields have setters but no getters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "LastDocument")
public class LastDocument extends Model {

    @Column(name = "userId")
    private String userId;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "courseId")
    private String courseId;
    @Column(name = "documentId")
    private String documentId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
