/*
 * Holds app-wide settings as public static fields, most of them filled at startup from two JSON
 * asset files named by the current Platform. init must run before the fields are read: it
 * initialises the platform, records the cache path, loads the API config and then the app config
 * into the fields through Gson, then overrides APP_ID with a cached project's id and copies
 * RAW_API into API_URL. The logo helpers turn server picture paths into absolute URLs on PIC_API,
 * and getProjectId picks the cached project's id or the configured default.
 */
package com.nd.hy.android.educloud.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.educloud.cache.ProjectCache;
import com.nd.hy.android.educloud.model.Project;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Config {

    public static String APP_CLIENT;
    public static int CLIENT_ID;

    public static String PIC_API;
    public static String RAW_API;
    public static String AUC_API;
    public static String API_URL;
    public static String  REG_ACCOUNT_TYPE;
    public static String  REG_DEFAULT_TYPE;
    /**
     * Keeps this default unless a loaded JSON file has an ACCOUNT_TYPE key, since Gson only writes
     * fields whose names match keys.
     */
    public static String  ACCOUNT_TYPE     = "帐号";

    public static int VIDEO_QUALITY = 0;
    public static int VIDEO_TYPE = 1;
    public static int DOCUMENT_TYPE = 1;

    public static String SOLUTION;
    /**
     * Holds a %s placeholder for a caller to format; a PASSPORT_URL key in the config files
     * replaces this default.
     */
    public static String PASSPORT_URL = "http://passport.example/custom/%s/m/forget";
    //首页
    public static String INDEX_TOP_SUB_TITLE = "";
    public static String INDEX_BOTTOM_TITLE = "http://study.example/point/home?projectid=%s";
    public static boolean NO_DIGITS;
    public static boolean IS_MONKEY_RUNNER = false;
    public static boolean INDEX_CAN_REG    = false;
    public static boolean SYNC_TO_AUC      = false;
    public static boolean VIDEO_CONFERENCE = false;
    public static boolean ND_LOGIN         = false;
    /**
     * Decides which asset file names loadConfigs opens; it starts as NORMAL and nothing shown here
     * changes it.
     */
    private static Platform platform = Platform.NORMAL;
    public static String FEEDBACK_APPKEY;

    //关于
    public static String ABOUT_CONTENT;
    public static String ABOUT_BOTTOM_TIP;
    public static String INDEX_BOTTOM_TIP;

    public static String APP_DEFAULT_ID;
    /**
     * Project id sent with the course requests; init replaces any JSON value with the cached
     * project's id when one exists.
     */
    public static String APP_ID;

    public static boolean APPLICATION_SHARE = true;

    //积分文案
    public static String POINT_RULE_URL;
    public static String RANK_RULE_URL_1;
    public static String RANK_RULE_URL_2;
    public static String RANK_RULE_URL_3;
    public static String RANK_RULE_URL_4;
    public static String RANK_RULE_URL_5;
    public static String RANK_RULE_URL_6;
    /**
     * init assigns this before loadConfigs, so a CACHE_PATH key in either JSON file would replace
     * the passed path.
     */
    public static String CACHE_PATH;

    public static void init(Context context,String sdcardPath) {
        platform.init(context);
        CACHE_PATH = sdcardPath;
        // A failure such as a missing asset is printed and swallowed; because the remaining steps
        // are skipped, APP_ID and API_URL keep whatever they held before.
        try {
            loadConfigs();
            if (ProjectCache.getProject() != null) {
                APP_ID = String.valueOf(ProjectCache.getProject().getProjectId());
            }
            // Copied only after loading so it carries the RAW_API value read from JSON.
            API_URL = RAW_API;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Platform getPlatform(){
        return platform;
    }

    public static String getSolution() {
        // Both null and "" come back as null, so callers only need a null check.
        return TextUtils.isEmpty(SOLUTION) ? null : SOLUTION;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void loadConfigs() throws IOException {
        initApiConfig(AppContextUtil.getContext().getAssets().open(platform.getApiConfig()), Config.class);
        // Read after the API config, so a key present in both files ends with the app config's
        // value.
        initApiConfig(AppContextUtil.getContext().getAssets().open(platform.getAppConfig()), Config.class);
    }

    // Fills the static fields of clazz from the JSON in the stream
    private static void initApiConfig(InputStream is, Class clazz) {
        InputStreamReader isr = new InputStreamReader(is);
        // excludeFieldsWithModifiers() with no arguments drops Gson's default exclusion of static
        // and transient fields, which is what lets fromJson write the static fields; the instance
        // it builds is thrown away.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers().create();
        gson.fromJson(isr, clazz);
        try {
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String initUserLogo(String strUrl) {
        return convertUserLogo(strUrl);
    }

    public static String convertUserLogo(String strUrl) {
        strUrl = doConvertUserLogo(strUrl);
        Ln.d("pic url:%s", strUrl);
        return strUrl;
    }

    /**
     * Null or empty gives "", a value starting with "http" is returned as is, and anything else is
     * rebased onto PIC_API.
     */
    private static String doConvertUserLogo(String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) {
            pictureUrl = "";
        } else if (!pictureUrl.startsWith("http")) {
            // For example "~/a.png" becomes PIC_API + "/a.png"; since the string starts with "~",
            // the first match is at index 0.
            if (pictureUrl.startsWith("~")) {
                pictureUrl = replaceOne(pictureUrl, "~", PIC_API);
            } else {
                // For example "b.png" and "/b.png" both become PIC_API +
                // "/data/uploadfile/userlogo/b.png".
                pictureUrl = generateLogoUrl(pictureUrl);
            }
        }
        return pictureUrl;
    }

    private static String generateLogoUrl(String pictureUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append(PIC_API).append("/data/uploadfile/userlogo");
        if (!pictureUrl.startsWith("/")) {
            builder.append('/');
        }
        builder.append(pictureUrl);
        return builder.toString();
    }

    private static String replaceOne(String text, String searchString, String replacement) {
        // max is fixed at 1, so the loop below stops after the first match; a null replacement,
        // such as PIC_API before loading, returns the text unchanged.
        int max = 1;
        int maxLevel = 64;
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(searchString) || replacement == null || max == 0) {
            return text;
        }
        int start = 0;
        int end = text.indexOf(searchString, start);
        if (end == -1) {
            return text;
        }
        int replLength = searchString.length();
        int increase = (replacement.length() - replLength);
        increase = increase < 0 ? 0 : increase;
        int multiplier = max < 0 ? 16 : Math.min(max, maxLevel);
        increase *= multiplier;
        StringBuilder buf = new StringBuilder(text.length() + increase);
        while (end != -1) {
            buf.append(text.substring(start, end)).append(replacement);
            start = end + replLength;
            if (--max == 0) {
                break;
            }
            end = text.indexOf(searchString, start);
        }
        buf.append(text.substring(start));
        return buf.toString();
    }

    /**
     * Falls back to APP_DEFAULT_ID when no project is cached; otherwise the cached id is turned
     * into a string.
     */
    public static String getProjectId() {
        Project project = ProjectCache.getProject();
        String projectId = null;

        if (project == null) {
            projectId = Config.APP_DEFAULT_ID;
        } else {
            projectId = String.valueOf(project.getProjectId());
        }
        return projectId;
    }

}
