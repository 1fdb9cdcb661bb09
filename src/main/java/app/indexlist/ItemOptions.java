package app.indexlist;

/**
 * Per-list display options of ItemListAdapter. imageScale is an ImageView.ScaleType number.
 */
public class ItemOptions {
	public boolean useRootBackground, showTitle = true, showSubtitle = true, useRounded;
	public int titleBackground, subtitleBackground, imageScale = 3, roundedRadius;
	public double iconPaddingX, iconPaddingY;
}
