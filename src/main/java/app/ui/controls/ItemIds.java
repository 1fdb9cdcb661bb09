/*
 * Declares three integer constants with values 0, 1 and 2.
 */
package app.ui.controls;

public class ItemIds {
	public static final int ITEM_NONE = 0;
	public static final int ITEM_ONE = 1;
	public static final int ITEM_TWO = 2;
}
