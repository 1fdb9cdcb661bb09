/*
 * Holds the tip position that centres the sidebar's tip; 0 places it beside the strip.
 */
package app.sidebar;

public class SideBarConstants {

    // 位置
    public static final int POS_CENTER = 1;
}
