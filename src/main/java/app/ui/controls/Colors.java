/*
 * Exposes a fixed set of color constants, each copied from android.graphics.Color as a packed ARGB
 * integer, for use across the UI code.
 */
package app.ui.controls;

import android.graphics.Color;

public class Colors {
	public static final int BLACK = Color.BLACK;
	public static final int DARK_GRAY = Color.DKGRAY;
	public static final int GRAY = Color.GRAY;
	public static final int LIGHT_GRAY = Color.LTGRAY;
	public static final int WHITE = Color.WHITE;
	public static final int RED = Color.RED;
	public static final int BLUE = Color.BLUE;
	public static final int YELLOW = Color.YELLOW;
	public static final int TRANSPARENT = Color.TRANSPARENT;
}
