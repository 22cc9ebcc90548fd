/*
 * Stand-in for kongzue DialogV3 (not served here): the style and theme choices this app passes.
 * The stand-in dialog always looks like a plain AppCompat alert dialog.
 */
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL }

    public enum THEME { LIGHT }
}
