package app.indexlist;

import android.view.ViewGroup;

import app.ui.controls.LayoutWrapper;

/**
 * The shared settings of ItemListAdapter rows. Sizes are in dp unless useDp is set (then pixels);
 * imageWidth and imageHeight are drawable resources (the loading, error and fallback images).
 * A row's click and long click reach onItemClicked and onItemLongClicked, which an app overrides.
 */
public class ItemConfig {
	public boolean useDp, showTitleSpacing, showSubtitleSpacing, plainImage, imageCrossFade,
			imageCenterCrop, circleImage;
	public int rootBackground, titleColor = 0xFF000000, subtitleColor = 0xFF888888, titlePaddingH,
			titlePaddingV, subtitlePaddingH, subtitlePaddingV, imageWidth, imageHeight,
			imageSampleSize, badgeTextColor = 0xFFFFFFFF, badgeBackground = 0xFFFF0000, rootHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	public double titleTextSize = 14, titleHeight, subtitleTextSize = 12, spacing, imageRatio, iconHeight,
			iconMargin;

	public void onItemClicked(int position, String title, String subtitle, ListItem2 item, LayoutWrapper view) {
	}

	public void onItemLongClicked(int position, String title, String subtitle, ListItem2 item, LayoutWrapper view) {
	}
}
