/*
 * Holds one entry of the main screen: its index, display name, unread count and an optional
 * ProjectModuleV2. It is a mutable holder with no logic beyond getters and setters.
 */
package com.nd.hy.android.educloud.view.main;

import com.nd.hy.android.educloud.model.ProjectModuleV2;

public class MainOperation {
    /**
     * Integer codes kept on the class. Nothing in this class checks that index holds one of them.
     */
    public static final int EDULEARN = 0;
    public static final int SUNPARTY = 1;
    public static final int BEAUTIFULHOME = 2;
    public static final int DISCUSS = 3;
    public static final int STUDYRANK = 5;
    public static final int NEWS = 6;
    public static final int BROWSE = 9;
    public static final int NOTICE = 99;
    private int index;
    /**
     * Starts at 0 and changes only through setUnReadNum. No range is enforced, so negative values
     * are stored as given.
     */
    private int unReadNum;
    private String name;
    private ProjectModuleV2 projectModule;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * Package-private, so only code in this package can create entries. This form leaves
     * projectModule null.
     */
    MainOperation(int index, String name) {
        this.index = index;
        this.name = name;
    }

    MainOperation(int index, String name, ProjectModuleV2 projectModule) {
        this.index = index;
        this.name = name;
        this.projectModule = projectModule;
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ProjectModuleV2 getProjectModule() {
        return projectModule;
    }

    public void setProjectModule(ProjectModuleV2 projectModule) {
        this.projectModule = projectModule;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
