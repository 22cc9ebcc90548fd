/*
 * Stand-in for kongzue DialogV3 (not served here): the common base type of its dialogs, handed to
 * button listeners.
 */
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
