/*
 * A Glide transformation that draws the whole source at its own size as a rounded rectangle,
 * through a clamped BitmapShader, onto a new ARGB_8888 bitmap. outWidth and outHeight are not
 * read.
 */
package com.hsh.circle.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners by the given radius in pixels; the pixels outside the rounded corners
 * stay transparent.
 */
public class GlideRoundTransform extends BitmapTransformation {
	private final float m_radius;

	public GlideRoundTransform(Context context, int radiusPixel) {
		super(context);
		// The radius is kept as a float because drawRoundRect takes float radii.
		m_radius = radiusPixel;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
		new Canvas(result).drawRoundRect(rect, m_radius, m_radius, paint);
		return result;
	}

	@Override
	public String getId() {
		// The radius is part of the id, so radius 10 and radius 20 give ids ending in "10.0" and
		// "20.0" and are cached apart.
		return getClass().getName() + m_radius;
	}
}
