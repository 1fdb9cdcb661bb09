/*
 * Mutable pair of public int fields, width and height, both starting at 0.
 */
package app.ui.controls;

public class Dimensions {
    public int width;
    public int height;
}
