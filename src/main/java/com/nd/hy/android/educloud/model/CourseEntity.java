/*
 * One page of the course list answer: that page's Course rows plus the total count. It is not a
 * stored table, and the count has a setter but no getter.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class CourseEntity {

    private int totalCount;
    private List<Course> courseList;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }
}
