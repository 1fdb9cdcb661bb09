/*
 * Builds Glide image requests and passes each finished builder, with the ContextHolder that
 * supplies the Glide context, to GlideRequestHelper.intoView. The two methods that take a default
 * Drawable turn it into bytes with DrawableUtils.toBytes and load those bytes. The two that take a
 * string load that string. Every method sets the placeholder, error and fallback drawables,
 * optionally turns off animation, then takes a GIF or a static path. Circle or rounded transforms
 * are chained onto the builder, and the string methods also chain priority, memory-cache skipping,
 * disk-cache strategy and thumbnail size. A null holder makes every method return without loading.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import app.image.DrawableUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.hsh.circle.Glide.GlideCircleTransform;
import com.hsh.circle.Glide.GlideRoundTransform;

import hsh.anzh.gn.glide.GlideRequestHelper;
import app.ui.controls.ContextHolder;

public class GlideLoader
{
	/**
	 * Circle variant fed by a drawable. In the GIF path, asGif is called before the circle
	 * transform, so the transform is set on the GIF builder rather than on the drawable request.
	 */
	public static void loadCircleImage(ContextHolder iconHolder, Drawable defaultIcon, Drawable loadingIcon, Drawable errorIcon, Drawable fallbackIcon, boolean isAnimated, boolean isGif, boolean isCircle)
	{
		if (null == iconHolder || null == defaultIcon)
		{
			return ;
		}
		// The default drawable's bytes are the load source, so the image shown comes from
		// defaultIcon. loadingIcon, errorIcon and fallbackIcon only fill the placeholder, error
		// and fallback slots.
		byte[] bytesDefault = DrawableUtils.toBytes(defaultIcon, 1, 100);
		DrawableTypeRequest<byte[]> oGlide = (DrawableTypeRequest<byte[]>) Glide.with(iconHolder.getContext()).load(bytesDefault).placeholder(loadingIcon).error(errorIcon).fallback(fallbackIcon);

		// Animation is turned off on the base request, before the GIF/static split.
		if (!isAnimated)
			oGlide.dontAnimate();
		if (isGif)
		{
			GifTypeRequest oGlideForGif = oGlide.asGif();
			GifRequestBuilder oGifBuilder = oGlideForGif;
			// Without isCircle, the plain GIF request is loaded with no transform.
			if (isCircle)
				oGifBuilder = oGlideForGif.transform(new GlideCircleTransform(iconHolder.getContext()));

			if (null != oGifBuilder)
				GlideRequestHelper.intoView(oGifBuilder, iconHolder);
		}
		else
		{
			// The cast back is needed because transform returns a wider builder type, while oGlide
			// is declared as DrawableTypeRequest.
			if (isCircle)
				oGlide = (DrawableTypeRequest<byte[]>) oGlide.transform(new GlideCircleTransform(iconHolder.getContext()));
			GlideRequestHelper.intoView(oGlide, iconHolder);
		}
	}


	/**
	 * Unlike loadCircleImage, the rounded transform with radiusPixel is set once on the base
	 * request, and the GIF branch then calls asGif on that transformed request.
	 */
	public static void loadRoundedImage(ContextHolder iconHolder, Drawable defaultIcon, Drawable loadingIcon, Drawable errorIcon, Drawable fallbackIcon,boolean isAnimated,
										boolean isGif,int radiusPixel)
	{
		if (null == iconHolder || null == defaultIcon)
		{
			return ;
		}

		byte[] bytesDefault = DrawableUtils.toBytes(defaultIcon, 1, 100);

		DrawableTypeRequest<byte[]> oGlide = (DrawableTypeRequest<byte[]>) Glide.with(iconHolder.getContext()).load(bytesDefault).placeholder(loadingIcon).error(errorIcon)
				.fallback(fallbackIcon).transform(new GlideRoundTransform(iconHolder.getContext(),radiusPixel));
		if (!isAnimated)
			oGlide.dontAnimate();

		if (isGif)
		{
			GlideRequestHelper.intoView(oGlide.asGif(), iconHolder);
		}else
		{
			GlideRequestHelper.intoView(oGlide, iconHolder);
		}

	}

	/**
	 * Loads from strIconUrlName, and only a null holder stops it. Priority, skipCache and
	 * cacheModel are applied only in the isCircle step or the thumbnail step. Example: isCircle
	 * false with thumbSizePercent 0.5 loads a half-size thumbnail with priority and cache options,
	 * while isCircle false with 0 loads the bare request.
	 */
	public static void loadCircleImageWithOptions(ContextHolder iconHolder, String strIconUrlName, Drawable loadingIcon, Drawable errorIcon, Drawable fallbackIcon,
												  boolean isAnimated,boolean skipCache,int cacheModel,final int priority,final double thumbSizePercent,
												  boolean isGif,boolean isCircle)
	{
		if (null == iconHolder)
		{
			return ;
		}
		DrawableTypeRequest<String> oGlide =
				(DrawableTypeRequest<String>) Glide.with(iconHolder.getContext()).load(strIconUrlName).placeholder(loadingIcon).error(errorIcon).fallback(fallbackIcon);
		if (!isAnimated)
			oGlide.dontAnimate();

		if (isGif)
		{
			GifTypeRequest oGlideForGif = oGlide.asGif();
			GenericRequestBuilder oGifBuilder  = oGlideForGif;
			if (isCircle)
			{
				oGifBuilder = oGlideForGif.transform(new GlideCircleTransform(iconHolder.getContext()));
				oGifBuilder = GlideRequestHelper.applyPriority(oGifBuilder, priority);
				oGifBuilder = oGifBuilder.skipMemoryCache(skipCache);

				oGifBuilder = GlideRequestHelper.applyDiskCacheStrategy(oGifBuilder,cacheModel);
			}
			if (thumbSizePercent>0)
			{
				// thumbSizePercent is narrowed to float for thumbnail; a value of zero or below
				// skips this whole step.
				oGifBuilder = oGlideForGif.thumbnail((float) thumbSizePercent);
				oGifBuilder = GlideRequestHelper.applyPriority(oGifBuilder, priority);
				oGifBuilder = oGifBuilder.skipMemoryCache(skipCache);
				oGifBuilder = GlideRequestHelper.applyDiskCacheStrategy(oGifBuilder,cacheModel);
			}
			if (null != oGifBuilder)
			{
				GlideRequestHelper.intoView(oGifBuilder, iconHolder);
			}
		}else
		{
			DrawableTypeRequest<String> oBitBuilder  =null;
			// Circle requests get the caller's priority and cache options. Other requests
			// keep the base builder unchanged.
			if (isCircle)
			{
				oBitBuilder = (DrawableTypeRequest<String>) oGlide.transform(new GlideCircleTransform(iconHolder.getContext()));
				oBitBuilder = (DrawableTypeRequest<String>) GlideRequestHelper.applyPriority(oBitBuilder, priority);
				oBitBuilder = (DrawableTypeRequest<String>) oBitBuilder.skipMemoryCache(skipCache);

				oBitBuilder = (DrawableTypeRequest<String>) GlideRequestHelper.applyDiskCacheStrategy(oBitBuilder,cacheModel);
			}else
			{
				oBitBuilder = oGlide;
			}
			// This step builds on whatever builder the circle step left and applies priority and
			// cache options again. With isCircle true, they are set twice to the same values.
			if (thumbSizePercent>0)
			{
				oBitBuilder = (DrawableTypeRequest<String>) oBitBuilder.thumbnail((float) thumbSizePercent);
				oBitBuilder = (DrawableTypeRequest<String>) GlideRequestHelper.applyPriority(oBitBuilder, priority);
				oBitBuilder = (DrawableTypeRequest<String>) oBitBuilder.skipMemoryCache(skipCache);
				oBitBuilder = (DrawableTypeRequest<String>) GlideRequestHelper.applyDiskCacheStrategy(oBitBuilder,cacheModel);
			}

			GlideRequestHelper.intoView(oBitBuilder, iconHolder);
		}
	}

	/**
	 * The rounded transform, the priority and the cache options are set once on the base
	 * request, before the GIF/static split.
	 */
	public static void loadRoundedImageWithOptions(ContextHolder iconHolder, String strIconUrlName, Drawable loadingIcon, Drawable errorIcon, Drawable fallbackIcon,
												   boolean isAnimated,boolean skipCache,int cacheModel,final int priority,final double thumbSizePercent,
												   boolean isGif,int radiusPixel)
	{
		if (null == iconHolder)
		{
			return ;
		}
		DrawableTypeRequest<String> oGlide = (DrawableTypeRequest<String>) Glide.with(iconHolder.getContext()).load(strIconUrlName).placeholder(loadingIcon).error(errorIcon)
				.fallback(fallbackIcon).transform(new GlideRoundTransform(iconHolder.getContext(),radiusPixel));
		oGlide = (DrawableTypeRequest<String>) GlideRequestHelper.applyPriority(oGlide, priority);
		oGlide = (DrawableTypeRequest<String>) oGlide.skipMemoryCache(skipCache);
		oGlide = (DrawableTypeRequest<String>) GlideRequestHelper.applyDiskCacheStrategy(oGlide,cacheModel);
		if (!isAnimated)
			oGlide.dontAnimate();

		// Here the thumbnail step adds only the size multiplier, because priority and cache
		// options were already set on the base request.
		if (isGif)
		{
			GifTypeRequest oGlideForGif = oGlide.asGif();
			GifRequestBuilder oGifBuilder = oGlideForGif;
			if (thumbSizePercent>0)
			{
				oGifBuilder=oGlideForGif.thumbnail((float) thumbSizePercent);
			}

			if (null != oGifBuilder)
				GlideRequestHelper.intoView(oGifBuilder, iconHolder);
		}else
		{
			if (thumbSizePercent>0)
			{
				oGlide=(DrawableTypeRequest<String>) oGlide.thumbnail((float) thumbSizePercent);
			}

			GlideRequestHelper.intoView(oGlide, iconHolder);
		}
	}
}
