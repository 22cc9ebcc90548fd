/*
 * Stand-in for the Matisse image picker (not served here): the picked media types. Only the image
 * set is used; the stand-in picker asks the system for "image/*".
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
