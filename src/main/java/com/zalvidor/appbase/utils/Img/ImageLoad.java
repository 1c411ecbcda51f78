package com.zalvidor.appbase.utils.Img;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalvidor.appbase.BaseApplication;

/**
 * Universal Image Loader with one default image, shown while loading, for an empty URL and on
 * failure. The shared loader is configured with its defaults on first use.
 */
public class ImageLoad {

	private final DisplayImageOptions options;

	public ImageLoad(int defaultImageId) {
		options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageId)
				.showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	private static ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(BaseApplication.getBaseAppContext()));
		}
		return loader;
	}

	public void displayImage(String url, ImageView imageView) {
		loader().displayImage(url, imageView, options);
	}

	public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		loader().displayImage(url, imageView, options, listener);
	}
}
