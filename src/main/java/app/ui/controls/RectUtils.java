/*
 * Static setters that each assign one edge field of the given Rect in place; nothing is normalized
 * or checked.
 */
package app.ui.controls;

import android.graphics.Rect;

public class RectUtils {
    public static void setTop(Rect rect, int value) {
        rect.top = value;
    }

    public static void setBottom(Rect rect,int value) {
        rect.bottom = value;
    }

    public static void setLeft(Rect rect,int value) {
        rect.left = value;
    }

    public static void setRight(Rect rect,int value) {
        rect.right = value;
    }
}
