/*
 * Defines five public int constants, CODE_0 to CODE_4, each equal to its numeric suffix.
 */
package app.ui.controls;

public class CodeConstants {
	
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;

}
