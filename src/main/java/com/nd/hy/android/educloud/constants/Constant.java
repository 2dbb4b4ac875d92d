package com.nd.hy.android.educloud.constants;

/**
 * 常量类
 */
public class Constant {

    /** 是否允许显示评论，默认为false */
    public static boolean isEnableComment = false;

}
