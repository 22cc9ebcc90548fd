/*
 * Stand-in for the Matisse image picker (not served here): the thumbnail loader type. The
 * stand-in picker draws no thumbnails of its own, so it needs no members.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
