/*
 * Retrofit interface for the course, document and user calls. Each answer is a BaseEntry whose
 * code tells success, so callers run throwExceptionIfError before getData. Each method returns its
 * value directly, so it blocks the calling thread for the whole request.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.model.CheckCoursePoint;
import com.nd.hy.android.educloud.model.Course;
import com.nd.hy.android.educloud.model.CourseClassifys;
import com.nd.hy.android.educloud.model.CourseEntity;
import com.nd.hy.android.educloud.model.CourseHour;
import com.nd.hy.android.educloud.model.CourseType;
import com.nd.hy.android.educloud.model.LastDocument;
import com.nd.hy.android.educloud.model.VideoLength;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface EduCloudApi {

    @GET("/course/recommend")
    BaseEntry<List<Course>> getCourseRecommandList(@Query("projectId") String projectId, @Query("firstLevelId") int firstLevelId);

    /**
     * A null firstLevelId leaves that query parameter out of the request.
     */
    @GET("/course/types")
    BaseEntry<List<CourseType>> getCourseTypeList(@Query("projectId") String projectId, @Query("firstLevelId") Integer firstLevelId);

    /**
     * pageIndex and pageSize choose the page; the CourseEntity holds that page's courses and the
     * total count.
     */
    @GET("/course/list")
    BaseEntry<CourseEntity> getCourseList(@Query("projectId") String projectId, @Query("typeId") int typeId, @Query("sort") String sort, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/course/detail")
    BaseEntry<Course> getCourseDetail(@Query("projectId") String projectId, @Query("courseId") int courseId);

    @GET("/course/hour")
    BaseEntry<CourseHour> getUserCourseHour(@Query("projectId") String projectId, @Query("courseId") int courseId, @Query("targetId") int targetId);

    @GET("/course/video")
    BaseEntry<VideoLength> getVideoLength(@Query("projectId") String projectId, @Query("courseId") int courseId, @Query("videoId") int videoId);

    @GET("/course/point")
    BaseEntry<CheckCoursePoint> checkCoursePoint(@Query("projectId") String projectId, @Query("courseId") int courseId);

    @GET("/course/classifys")
    BaseEntry<List<CourseClassifys>> getCourseNewTypeList(@Query("projectId") String projectId);

    /**
     * Course and document ids are Strings here, unlike the int courseId of the other course calls.
     */
    @GET("/document/lastpage")
    BaseEntry<LastDocument> getLastViewPage(@Query("projectId") String projectId, @Query("courseId") String courseId, @Query("documentId") String documentId);

    /**
     * Takes no parameters; the user is known from the accessToken header that getBizApi adds.
     */
    @GET("/user/canmodifypwd")
    BaseEntry<Boolean> checkUserIsCanModifyPwd();

    /**
     * FormUrlEncoded sends both passwords as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/user/password")
    BaseEntry<Boolean> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);
}
