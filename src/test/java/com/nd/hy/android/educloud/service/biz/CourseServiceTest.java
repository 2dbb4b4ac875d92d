/*
 * Robolectric tests of CourseService against the local API server. Each test calls service
 * methods, then reads the stored model rows back with a raw where clause to check what was saved,
 * replaced or kept. signIn stores a User and a Project first for the calls that need a signed-in
 * user in project 101.
 */
package com.nd.hy.android.educloud.service.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.nd.hy.android.educloud.ApiServerRule;
import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.educloud.model.CheckCoursePoint;
import com.nd.hy.android.educloud.model.Course;
import com.nd.hy.android.educloud.model.CourseClassifys;
import com.nd.hy.android.educloud.model.CourseHour;
import com.nd.hy.android.educloud.model.CourseType;
import com.nd.hy.android.educloud.model.LastDocument;
import com.nd.hy.android.educloud.model.Project;
import com.nd.hy.android.educloud.model.User;
import com.nd.hy.android.educloud.model.VideoLength;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseServiceTest {

    /**
     * A fresh server process runs for each test and is stopped after it.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The token is pasted unquoted into JSON that Gson parses leniently, so it must be a bare word
     * such as token-7.
     */
    private static void signIn(String token) {
        new Gson().fromJson("{userId: 7, accessToken: " + token + "}", User.class).save();
        new Gson().fromJson("{projectId: 101}", Project.class).save();
    }

    /**
     * The clause is raw SQL with no bound arguments; rows come back in Id order.
     */
    private static <T extends Model> List<T> stored(Class<T> type, String where) {
        return new Select().from(type).where(where).execute();
    }

    @Test
    public void recommendedCoursesOfTheProjectAndLevelAreStored() throws Exception {
        // No Project row is saved in this test, yet the stored recommended course is expected
        // under project 101 with userId 0.
        assertEquals("Safety", CourseService.getCourseRecommandList(1).getCourseList().get(0).getTitle());
        assertEquals(1, stored(Course.class, "isRecommand = 1 AND projectId = 101 AND userId = 0").size());
    }

    @Test
    public void courseTypesOfTheProjectAreStored() throws Exception {
        CourseService.getCourseTypeList(3);
        CourseService.getCourseTypeList(1);
        // Level 3 and then level 1 are fetched; exactly two types must be stored under level 1
        // after both calls.
        assertEquals(2, stored(CourseType.class, "projectId = 101 AND firstLevelId = 1").size());
    }

    @Test
    public void aPageReplacesOnlyItsOwnRowsApartFromTheRecommendedOnes() throws Exception {
        signIn("token-7");
        // Pages count from 0 with size 2. Page 0 stores two courses and page 1 stores only First
        // aid. Fetching page 1 again must replace that row, leaving 2 + 1 = 3 rows with First aid
        // last by Id.
        CourseService.getCourseList(11, "hot", 0, 2);
        CourseService.getCourseList(11, "hot", 1, 2);
        assertEquals("First aid", CourseService.getCourseList(11, "hot", 1, 2).getCourseList().get(0).getTitle());
        List<Course> rows = stored(Course.class, "courseTypeId = 11 AND isRecommand = 0 AND userId = 7");
        assertEquals(3, rows.size());
        assertEquals("First aid", rows.get(2).getTitle());
        // Refetching page 0 after the recommended list is expected to drop the type's rows to page
        // 0's two, page 1's row included. The one recommended row must stay.
        CourseService.getCourseRecommandList(1);
        CourseService.getCourseList(11, "hot", 0, 2);
        assertEquals(2, stored(Course.class, "courseTypeId = 11 AND isRecommand = 0").size());
        assertEquals(1, stored(Course.class, "isRecommand = 1").size());
    }

    @Test
    public void courseDetailIsSavedOrMergedIntoTheUsersRows() throws Exception {
        signIn("token-7");
        // Course 2 has no stored row, so its detail must be inserted for user 7 in project 101.
        CourseService.getCourseDetail(2);
        assertEquals(1, stored(Course.class, "courseId = 2 AND userId = 7 AND projectId = 101").size());
        // A stale row titled old is saved for the same user and project. The detail call must
        // update it in place: one row, with title and stuCount 30 taken from the server.
        Course old = new Gson().fromJson("{courseId: 1, title: old}", Course.class);
        old.setUid(7);
        old.setProjectId("101");
        old.save();
        CourseService.getCourseDetail(1);
        List<Course> rows = stored(Course.class, "courseId = 1");
        assertEquals(1, rows.size());
        assertEquals("Safety", rows.get(0).getTitle());
        assertEquals(30, rows.get(0).getStuCount());
    }

    @Test
    public void userCourseHourReplacesTheStoredOne() throws Exception {
        signIn("token-7");
        // Two identical fetches leave one row, so each fetch must replace the stored hour rather
        // than add one; the video test below checks the same for played info.
        CourseService.getUserCourseHour(1);
        CourseService.getUserCourseHour(1);
        assertEquals(1, stored(CourseHour.class, "userId = 7 AND courseId = 1 AND projectId = 101").size());
    }

    @Test
    public void videoPlayedInfoReplacesTheStoredOne() throws Exception {
        signIn("token-7");
        CourseService.getVideoPlayedInfo(1, 5);
        CourseService.getVideoPlayedInfo(1, 5);
        assertEquals(1, stored(VideoLength.class, "userId = 7 AND videoId = 5").size());
    }

    @Test
    public void coursePointIsGivenOnlyWhenEarnedAndNotReminded() throws Exception {
        signIn("token-7");
        // Course 1 is expected to give 5 points and course 2 none, yet both checks are stored,
        // giving 2 rows.
        assertEquals(5, CourseService.checkCoursePoint(1));
        assertEquals(0, CourseService.checkCoursePoint(2));
        assertEquals(2, stored(CheckCoursePoint.class, "userId = 7 AND projectId = 101").size());
    }

    @Test
    public void newCourseTypesOfTheProjectAreStored() throws Exception {
        signIn("token-7");
        // Two classification rows are expected for project 101 after one fetch.
        CourseService.getCourseNewTypeList();
        assertEquals(2, stored(CourseClassifys.class, "projectId = 101").size());
    }

    @Test
    public void lastViewPageKeepsOneRowPerDocument() throws Exception {
        signIn("token-7");
        // The calls with 9 as second argument run twice and must leave a single row for document
        // 9.
        CourseService.getLastViewPage("1", "8");
        CourseService.getLastViewPage("1", "9");
        CourseService.getLastViewPage("1", "9");
        assertEquals(1, stored(LastDocument.class, "userId = 7 AND documentId = 9").size());
    }

    @Test
    public void errorAnswersRaiseBizExceptionAndLeaveStoredRows() throws Exception {
        // With no user stored, the recommended list still loads, and getCourseDetail must fail
        // with the shown message. After signing in with the unknown token, the failing list call
        // must keep the earlier recommended row.
        CourseService.getCourseRecommandList(1);
        assertEquals("请先登录", assertThrows(BizException.class, () -> CourseService.getCourseDetail(1)).getMessage());
        signIn("unknown");
        assertThrows(BizException.class, () -> CourseService.getCourseRecommandList(1));
        assertEquals(1, stored(Course.class, "isRecommand = 1").size());
    }
}
