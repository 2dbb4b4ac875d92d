/*
 * ActiveAndroid row for one video of a course, the answer of getVideoLength. uid is stored in the
 * userId column. All four fields have only setters, so a row can be tagged with user, course,
 * video and project.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "VideoLength")
public class VideoLength extends Model {

    @Column(name = "userId")
    private long uid;
    @Column(name = "courseId")
    private int courseId;
    @Column(name = "videoId")
    private int videoId;
    @Column(name = "projectId")
    private String projectId;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
