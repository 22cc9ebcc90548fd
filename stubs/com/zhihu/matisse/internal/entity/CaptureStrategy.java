/*
 * Stand-in for the Matisse image picker (not served here): where camera captures would be saved.
 * The stand-in picker never captures; this only holds the two values.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
