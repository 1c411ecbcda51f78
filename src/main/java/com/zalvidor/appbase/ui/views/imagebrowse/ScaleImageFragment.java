/*
 * Shows one image as a zoomable pager page. The URL comes from arguments built by
 * getBundleImageUrlAtPosition and read in init. initViews starts a plain load into the ImageView,
 * and initData wraps that view in a PhotoViewAttacher for zooming. Whenever the page becomes
 * visible to the user, displayPicture loads again with a listener that shows the spinner and
 * refreshes the attacher once the bitmap is set. A tap on the image, reaching it directly or
 * through the attacher, triggers back navigation in the host activity.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.utils.Img.ImageLoad;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ScaleImageFragment extends BaseFragment {

    private String imgUrl;

    private ImageLoad imageLoad;

    private ImageView imageView;

    private ProgressBar loadingBar;

    /**
     * Host activity, cast in init; this cast throws ClassCastException if the fragment is attached
     * to any other activity type.
     */
    protected PictureViewActivity activity;

    PhotoViewAttacher mAttacher;

    /**
     * Builds the argument bundle for one page; init reads IMAGE_URL back, while POSITION is only
     * carried along.
     */
    public static Bundle getBundleImageUrlAtPosition(String imgUrl, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", imgUrl);
        bundle.putInt("POSITION", position);
        return bundle;
    }

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        activity = (PictureViewActivity) getActivity();
        imgUrl = getArguments().getString("IMAGE_URL");
        // Loader built with the pic_default image resource and used for both the first load and
        // displayPicture.
        imageLoad = new ImageLoad(R.mipmap.pic_default);

    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_image_progress_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image acts like the back key, leaving the browser.
                getActivity().onBackPressed();
            }
        });
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        // The spinner starts hidden; only displayPicture's listener shows it, so the load just
        // below runs without it.
        loadingBar.setVisibility(View.GONE);
        imageLoad.displayImage(imgUrl, imageView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mAttacher = new PhotoViewAttacher(imageView);
        // The attacher takes the image's touches, so its tap runs the image's click listener.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                imageView.performClick();
            }
        });
    }

    @Override
    public void resetData() {
        super.resetData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before this fragment's views exist, hence the null
        // check; in that case only the load from initViews runs.
        if (isVisibleToUser && imageView != null) {
            displayPicture();
        }
    }

    protected void displayPicture() {

        imageLoad.displayImage(imgUrl, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The spinner is shown at start and hidden again in each of the three end states
                // below.
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingBar.setVisibility(View.GONE);
                // Lets the attacher recompute its zoom bounds for the bitmap that was just set.
                mAttacher.update();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

}
