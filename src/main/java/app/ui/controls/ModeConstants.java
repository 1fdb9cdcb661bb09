/*
 * Defines four int constants, MODE_0, MODE_1, MODE_2 and MODE_18, each equal to its suffix.
 */
package app.ui.controls;

public class ModeConstants {
	
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_18 = 18;

}
