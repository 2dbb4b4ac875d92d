/*
 * ActiveAndroid row, and API answer, for a course's point check: whether the point was got,
 * whether a reminder was shown, and the point count. The uid field is stored in the userId column.
 * Only uid and projectId have setters; the other fields have only getters.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CheckCoursePoint")
public class CheckCoursePoint extends Model {

    @Column(name = "userId")
    private long uid;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "courseId")
    private int courseId;
    @Column(name = "hasGetPoint")
    private boolean hasGetPoint;
    @Column(name = "hasReminded")
    private boolean hasReminded;
    @Column(name = "point")
    private int point;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isHasGetPoint() {
        return hasGetPoint;
    }

    public boolean isHasReminded() {
        return hasReminded;
    }

    public int getPoint() {
        return point;
    }
}
