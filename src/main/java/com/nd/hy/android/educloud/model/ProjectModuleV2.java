/*
 * Empty type with no fields or methods.
 */
package com.nd.hy.android.educloud.model;

public class ProjectModuleV2 {
}
