/*
 * Fetches course data from the remote API, stamps each returned model with the current project id
 * and, for most models, the user id, and stores it in the local ActiveAndroid database before
 * returning it. The list calls pick the visitor API (getApi) or the signed-in one (getBizApi) from
 * AuthProvider's visitor flag and pass results to a BaseModelDao whose where clause limits the
 * rows it touches. The single-record calls delete or update the matching local rows before saving.
 * Each call first lets the BaseEntry throw a BizException on an error result, so nothing is stored
 * then, and Config.APP_ID must already be set, normally by Config.init.
 */
package com.nd.hy.android.educloud.service.biz;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.base.BaseModelDao;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.cache.ProjectCache;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.CheckCoursePoint;
import com.nd.hy.android.educloud.model.Course;
import com.nd.hy.android.educloud.model.CourseClassifys;
import com.nd.hy.android.educloud.model.CourseEntity;
import com.nd.hy.android.educloud.model.CourseHour;
import com.nd.hy.android.educloud.model.CourseType;
import com.nd.hy.android.educloud.model.LastDocument;
import com.nd.hy.android.educloud.model.VideoLength;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

public class CourseService extends EduCloudService {

    /**
     * 获取推荐课程列表
     * 
     */
    public static CourseEntity getCourseRecommandList(int firstLevelId) throws BizException {
        BaseEntry<List<Course>> result;
        // Visitors go through getApi and signed-in users through getBizApi; both take the same
        // arguments.
        if (AuthProvider.INSTANCE.isVisitor()) {
            result = getApi().getCourseRecommandList(Config.APP_ID, firstLevelId);
        } else {
            result = getBizApi().getCourseRecommandList(Config.APP_ID, firstLevelId);
        }

        // Throws before any local write, so a failed request leaves the cached rows untouched.
        result.throwExceptionIfError();
        // Stays null when the response has no data, so callers get null rather than an empty
        // entity.
        CourseEntity data = null;
        if (result.getData() != null) {
            data = new CourseEntity();
            List<Course> list = result.getData();
            for (Course course : list) {
                // Flag 1 marks these rows as recommended, which keeps them apart from the
                // typeId-scoped rows getCourseList writes with isRecommand 0.
                course.setIsRecommand(1);
                course.setUid(AuthProvider.INSTANCE.getUserId());
                course.setProjectId(Config.APP_ID);
                course.setFirstLevelId(firstLevelId);
            }

            data.setTotalCount(result.getData().size());
            data.setCourseList(result.getData());

            // The scope is isRecommand 1 plus the project only, so firstLevelId plays no part in
            // which cached rows this update covers.
            BaseModelDao<Course> dao =
                    new BaseModelDao<Course>(Course.class, new ProviderCriteria("isRecommand", 1).addEq("projectId",
                            Config.APP_ID).getWhereClause(), new ProviderCriteria("isRecommand", 1).addEq("projectId",
                            Config.APP_ID).getWhereParams());
            dao.updateList(list);
        }

        return data;
    }

    /**
     * 获取分类
     * 
     */
    public static void getCourseTypeList(Integer firstLevelId) throws BizException {
        BaseEntry<List<CourseType>> result;
        // Same visitor and signed-in split as getCourseRecommandList; the types are stored and not
        // returned, so callers read them back from the database.
        if (AuthProvider.INSTANCE.isVisitor()) {
            result = getApi().getCourseTypeList(Config.APP_ID, firstLevelId);
        } else {
            result = getBizApi().getCourseTypeList(Config.APP_ID, firstLevelId);
        }
        result.throwExceptionIfError();
        if (result.getData() != null) {
            List<CourseType> types = result.getData();
            for (CourseType courseType : types) {
                courseType.setProjectId(Config.APP_ID);
                courseType.setFirstLevelId(firstLevelId);
            }
            // Scoped by project alone, so this update covers every cached type of the project,
            // whatever its firstLevelId.
            BaseModelDao<CourseType> dao =
                    new BaseModelDao<CourseType>(CourseType.class, new ProviderCriteria("projectId", Config.APP_ID)
                            .getWhereClause(), new ProviderCriteria("projectId", Config.APP_ID).getWhereParams());
            dao.updateList(types);
        }

    }

    /**
     * 获取课程信息
     * 
     */
    public static CourseEntity getCourseList(int typeId, String sort, int pageIndex, int pageSize) throws BizException {
        BaseEntry<CourseEntity> result;
        if (AuthProvider.INSTANCE.isVisitor()) {
            result = getApi().getCourseList(Config.APP_ID, typeId, sort, pageIndex, pageSize);
        } else {
            result = getBizApi().getCourseList(Config.APP_ID, typeId, sort, pageIndex, pageSize);
        }
        result.throwExceptionIfError();
        if (result.getData() != null) {
            List<Course> list = result.getData().getCourseList();

            // 保存课程分类id
            for (Course course : list) {
                // The type id is stamped locally so the DAO criteria below, which filter on
                // courseTypeId, match these rows.
                course.setTypeId(typeId);
                course.setProjectId(Config.APP_ID);
                course.setUid(AuthProvider.INSTANCE.getUserId());
            }

            // isRecommand = 0 keeps this scope apart from the rows getCourseRecommandList writes for
            // the same project.
            BaseModelDao<Course> dao =
                    new BaseModelDao<Course>(Course.class, new ProviderCriteria("courseTypeId", typeId).addEq(
                            "isRecommand", 0).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("courseTypeId", typeId).addEq("isRecommand", 0).addEq("projectId",
                                    Config.APP_ID).getWhereParams());

            // Page 0 passes the whole list; later pages pass pageSize and an offset, e.g.
            // pageIndex 2 with pageSize 20 gives offset 40.
            if (pageIndex == 0) {
                dao.updateList(list);
            } else {
                dao.updateList(list, pageSize, pageIndex * pageSize);
            }

        }
        // Returns the response entity as received, stamped in place, or null when it had no data.
        return result.getData();
    }

    /**
     * 取课程详细信息
     *
     */

    public static Course getCourseDetail(int courseId) throws BizException {
        // Only the signed-in API is used here, with no visitor branch.
        BaseEntry<Course> result = getBizApi().getCourseDetail(Config.APP_ID, courseId);
        result.throwExceptionIfError();

        Course apiCourse = null;
        if (result.getData() != null) {
            apiCourse = result.getData();
            apiCourse.setProjectId(Config.APP_ID);
            apiCourse.setUid(AuthProvider.INSTANCE.getUserId());
        }

        // Looks up cached rows for this user, course and project to decide between inserting the
        // API copy and updating the existing rows.
        List<Course> byIdList = new Select()
                .from(Course.class)
                .where(new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("courseId", courseId)
                        .addEq("projectId", Config.APP_ID).getWhereClause(), new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("courseId", courseId)
                        .addEq("projectId", Config.APP_ID).getWhereParams()).execute();

        // With no cached row, the API course is saved as a new row, or nothing is saved when the
        // response had no data.
        if (byIdList == null || byIdList.size() <= 0) {
            if (apiCourse != null) {
                apiCourse.save();
            }
        } else {
            Ln.d("getcoursedetail size:" + byIdList.size());
            for (Course realCourse : byIdList) {
                if (apiCourse != null) {
                    // Only these six fields are copied from the API result, so any other local
                    // columns of the cached row are kept.
                    realCourse.setCourseHour(apiCourse.getCourseHour());
                    realCourse.setUserHour(apiCourse.getUserHour());
                    realCourse.setIsRequired(apiCourse.isRequired());
                    realCourse.setTitle(apiCourse.getTitle());
                    realCourse.setStuCount(apiCourse.getStuCount());
                    realCourse.setSummary(apiCourse.getSummary());

                    // Each row is saved in its own transaction, one per matching cached row.
                    ActiveAndroid.beginTransaction();
                    realCourse.save();
                    ActiveAndroid.setTransactionSuccessful();
                    ActiveAndroid.endTransaction();
                } else {
                    // With no API data the first cached row ends the loop and null is returned, so
                    // cached rows are never altered then.
                    return apiCourse;
                }
            }
        }

        return apiCourse;
    }

    /**
     * 获取用户基本信息（比如：学习时长）
     * 
     */
    public static CourseHour getUserCourseHour(int courseId) throws BizException {
        // courseId is passed twice, filling two separate parameters of the API call.
        BaseEntry<CourseHour> result = getBizApi().getUserCourseHour(Config.APP_ID, courseId, courseId);
        result.throwExceptionIfError();
        if (result.getData() != null) {
            CourseHour courseHour = result.getData();

            // Deletes this user's cached hour rows for the course and project first, so the save
            // below leaves one current row.
            new Delete()
                    .from(CourseHour.class)
                    .where(new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("courseId", courseId)
                            .addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId()).addEq("courseId", courseId)
                                    .addEq("projectId", Config.APP_ID).getWhereParams()).execute();

            courseHour.setUid(AuthProvider.INSTANCE.getUserId());
            // The course id is stored as a string on this model, unlike VideoLength, which takes
            // an int.
            courseHour.setCourseId(String.valueOf(courseId));
            courseHour.setProjectId(Config.APP_ID);
            courseHour.save();
        }

        return result.getData();
    }

    public static VideoLength getVideoPlayedInfo(int courseId, int videoId) throws BizException {
        BaseEntry<VideoLength> result = getBizApi().getVideoLength(Config.APP_ID, courseId, videoId);
        result.throwExceptionIfError();
        if (result.getData() != null) {
            VideoLength videoLength = result.getData();
            long uid = AuthProvider.INSTANCE.getUserId();
            // Removes the cached rows for this user, course, video and project before saving, so
            // each combination keeps one row.
            new Delete()
                    .from(VideoLength.class)
                    .where(new ProviderCriteria("userId", uid).addEq("courseId", courseId)
                            .addEq("videoId", videoId).addEq("projectId", Config.APP_ID).getWhereClause(),
                            new ProviderCriteria("userId", uid).addEq("courseId", courseId)
                                    .addEq("videoId", videoId).addEq("projectId", Config.APP_ID).getWhereParams()).execute();

            videoLength.setUid(uid);
            videoLength.setCourseId(courseId);
            videoLength.setVideoId(videoId);
            videoLength.setProjectId(Config.APP_ID);
            videoLength.save();
        }

        return result.getData();
    }
    
    public static int checkCoursePoint(int courseId) throws BizException {
        // Reads the project id from ProjectCache directly instead of Config.APP_ID.
        BaseEntry<CheckCoursePoint> result = getBizApi().checkCoursePoint(ProjectCache.getProject().getProjectId() + "",courseId);
        
        result.throwExceptionIfError();
        if (result.getData() != null) {
            CheckCoursePoint coursePoint = result.getData();

            coursePoint.setUid(AuthProvider.INSTANCE.getUserId());
            coursePoint.setProjectId(ProjectCache.getProject().getProjectId()+"");
            // The check result is saved before the decision below, whatever the point flags say.
            coursePoint.save();
            // Returns the points only when they were granted and not yet shown to the user; every
            // other case, including no data, gives 0.
            if (coursePoint.isHasGetPoint()) {
                if (!coursePoint.isHasReminded()) {
                    return coursePoint.getPoint();
                }
            }
        }
        
        return 0;
    }

    public static void getCourseNewTypeList() throws BizException {
        // Signed-in API only; the classifications are stored per project and nothing is returned.
        BaseEntry<List<CourseClassifys>> result = getBizApi().getCourseNewTypeList(Config.APP_ID);
        result.throwExceptionIfError();
        if (result.getData() != null) {
            List<CourseClassifys> classifys = result.getData();
            for (CourseClassifys courseClassify : classifys) {
                courseClassify.setProjectId(Config.APP_ID);
            }
            // Scoped by project alone, so the update covers every cached classification of the
            // project.
            BaseModelDao<CourseClassifys> dao =
                    new BaseModelDao<CourseClassifys>(CourseClassifys.class, new ProviderCriteria("projectId",
                            Config.APP_ID).getWhereClause(), new ProviderCriteria("projectId", Config.APP_ID)
                            .getWhereParams());

            dao.updateList(classifys);
        }

    }

    public static void getLastViewPage(String courseId,String documentId) throws BizException {
    	BaseEntry<LastDocument> result = getBizApi().getLastViewPage(Config.APP_ID,courseId,documentId);
    	result.throwExceptionIfError();
    	
    	LastDocument lastDocument = result.getData();
    	// No data means there is nothing to store and any cached row is left as it is.
    	if (lastDocument == null) {
    		return;
    	}
    	
    	// The user id is stored as a string, while the lookup below compares against the numeric
    	// user id.
    	lastDocument.setUserId(AuthProvider.INSTANCE.getUserId() + "");
    	lastDocument.setProjectId(Config.APP_ID);
    	lastDocument.setCourseId(courseId);
    	lastDocument.setDocumentId(documentId);
    	
    	ProviderCriteria providerCriteria = new ProviderCriteria().addEq("userId", AuthProvider.INSTANCE.getUserId())
				.addEq("projectId", Config.APP_ID)
				.addEq("courseId",courseId)
				.addEq("documentId",documentId);

		// executeSingle returns at most one row, so only one existing match is deleted before the
		// new record is saved.
		LastDocument model = new Select().from(LastDocument.class)
				.where(providerCriteria.getWhereClause(), providerCriteria.getWhereParams())
				.executeSingle();

		if (model != null) {
			model.delete();
		}
    	lastDocument.save();

    }
    
}
