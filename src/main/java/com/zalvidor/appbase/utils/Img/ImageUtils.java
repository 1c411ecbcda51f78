/*
 * Static helpers that load an image from a URL string or a resource id into an ImageView through
 * Glide, caching on disk with DiskCacheStrategy.ALL and showing R.mipmap.pic_default while loading
 * and on failure. The variants differ only in cropping and corner rounding.
 */
package com.zalvidor.appbase.utils.Img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvidor.appbase.R;

public class ImageUtils {
	


	public static void loadImageRound(Context mContext, String thumbUrl,
			ImageView targetView) {
		Glide.with(mContext).load(thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
				.centerCrop().transform(new GlideRoundTransform(mContext)).placeholder(R.mipmap.pic_default)
				.error(R.mipmap.pic_default).into(targetView);
	}

	/**
	 * The String and int overloads are chosen by argument type; both centre-crop with no rounding.
	 */
	public static void loadImage(Context mContext, String thumbUrl,
			ImageView targetView) {
		Glide.with(mContext).load(thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
				.centerCrop().placeholder(R.mipmap.pic_default)
				.error(R.mipmap.pic_default).into(targetView);
	}

	public static void loadImage(Context mContext, int resourceId,
			ImageView targetView) {
		// Loads a resource id rather than a URL; disk caching and the default placeholder still
		// apply.
		Glide.with(mContext).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL)
				.centerCrop().placeholder(R.mipmap.pic_default)
				.error(R.mipmap.pic_default).into(targetView);
	}

	/**
	 * Crops to the centre, then rounds the corners, in one transform call, as a later call
	 * replaces an earlier one.
	 */
	public static void loadHeadImg(Context mContext, String thumbUrl,
			ImageView targetView) {
		Glide.with(mContext).load(thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
				.placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default).into(targetView);
	}


}
