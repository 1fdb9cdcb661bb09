/*
 * Wraps an ImageView and sets its drawable and scale type from any thread.
 */
package app.ui.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Wraps the ImageView that holds an icon.
 */
public class ContextHolder extends AndroidView {

	public ContextHolder() {
	}

	public ContextHolder(Context context, ImageView imageView, Object initParam) {
		super(context, imageView, initParam);
	}

	/**
	 * Builds the ImageView, then runs OnInitView through onInitControlContent.
	 */
	public static ContextHolder sNewInstance(Context context, Object initParam) {
		ContextHolder control = new ContextHolder(context, new ImageView(context), initParam);
		control.onInitControlContent(context, initParam);
		return control;
	}

	public ImageView GetImageView() {
		return (ImageView) GetView();
	}

	/**
	 * Null clears the image.
	 */
	public void setIcon(final Drawable icon) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetImageView().setImageDrawable(icon);
			}
		});
	}

	/**
	 * An ImageView.ScaleType by its number: 0 MATRIX, 1 FIT_XY, ... 3 FIT_CENTER, ... 6 CENTER_CROP.
	 */
	public void setScaleType(final int scaleType) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				// The number indexes ScaleType's declared order. An out-of-range number throws,
				// which sRunOnUi drops, so the scale type stays as it was.
				GetImageView().setScaleType(ImageView.ScaleType.values()[scaleType]);
			}
		});
	}
}
