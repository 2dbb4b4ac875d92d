/*
 * ActiveAndroid row for one course, and the element type of the recommend, list and detail answers
 * in EduCloudApi. The scope fields uid, projectId, firstLevelId, typeId and isRecommand have only
 * setters, so a row from an answer can be tagged with its scope before saving. Title, summary,
 * both hour values and student count have getters and setters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Course")
public class Course extends Model {

    @Column(name = "courseId")
    private int courseId;
    @Column(name = "userId")
    private long uid;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "firstLevelId")
    private int firstLevelId;
    /**
     * The field is typeId but the column is courseTypeId, so query clauses must use the column
     * name.
     */
    @Column(name = "courseTypeId")
    private int typeId;
    /**
     * An int column, not a boolean, unlike isRequred below.
     */
    @Column(name = "isRecommand")
    private int isRecommand;
    @Column(name = "title")
    private String title;
    @Column(name = "summary")
    private String summary;
    @Column(name = "courseHour")
    private double courseHour;
    @Column(name = "userHour")
    private double userHour;
    @Column(name = "stuCount")
    private int stuCount;
    /**
     * Stored in the isRequred column; isRequired and setIsRequired read and write it under the
     * other spelling.
     */
    @Column(name = "isRequred")
    private boolean isRequred;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setFirstLevelId(int firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public double getUserHour() {
        return userHour;
    }

    public void setUserHour(double userHour) {
        this.userHour = userHour;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public boolean isRequired() {
        return isRequred;
    }

    public void setIsRequired(boolean isRequred) {
        this.isRequred = isRequred;
    }
}
