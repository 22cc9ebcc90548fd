/*
 * Stand-in for the Matisse image picker (not served here): the Glide-backed thumbnail loader.
 * There is no Glide here and nothing to draw, so it does nothing.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
