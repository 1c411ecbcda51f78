/*
 * Image browser that callers open through one of the static starters, which pack a start position,
 * a URL list and an optional title list into the launch extras. onCreate copies these extras into
 * fields, initViews looks up the pager and the index label, and initData attaches a
 * PictureViewAdapter over the URLs and jumps to the start position. From then on a page listener
 * keeps the "n/total" label, and the title bar when titles were given, in step with the selected
 * page. When the URL list is null or empty the pager gets no adapter and the label is left unset.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.ArrayList;

public class PictureViewActivity extends BaseActivity {

    private ViewPager viewPager;

    /**
     * Zero-based index of the page to open on, taken from the POSITION extra; it is not updated as
     * the user swipes, so later code uses the listener's position instead.
     */
    public int currentItem;

    private ArrayList<String> imageUrls;

    /**
     * Optional per-page titles indexed like imageUrls; null when the activity was launched through
     * the starter without titles.
     */
    private ArrayList<String> titles;

    private TextView tv_index;

    public static void startPictureBrowsing(Activity activity, int currentItem, ArrayList<String> imageUrls,
            ArrayList<String> titles) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", currentItem);
        bundle.putStringArrayList("IMAGE_URLS", imageUrls);
        bundle.putStringArrayList("IMAGE_TITLES", titles);
        UIHelper.startActivity(activity, PictureViewActivity.class, bundle);
    }

    /**
     * Leaves IMAGE_TITLES out of the bundle, so Bundle.getStringArrayList returns null for it in
     * onCreate and every titles check below skips the title bar.
     */
    public static void startPictureBrowsing(Activity activity, int currentItem, ArrayList<String> imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", currentItem);
        bundle.putStringArrayList("IMAGE_URLS", imageUrls);
        UIHelper.startActivity(activity, PictureViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields are already set when the base
        // class's onCreate runs; a missing POSITION reads as 0.
        Bundle bundle = getIntent().getExtras();
        currentItem = bundle.getInt("POSITION");
        imageUrls = bundle.getStringArrayList("IMAGE_URLS");
        titles = bundle.getStringArrayList("IMAGE_TITLES");
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取当前Activity的layout resource
     *
     * @return 当前Activity的layout resource
     */
    @Override
    public int getContextViewId() {
        return R.layout.layout_image_browser;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tv_index = (TextView) findViewById(R.id.tv_index);
    }

    @Override
    public String getTitleText() {
        // BaseActivity.init sets this title after initData, so with titles it is the first page's.
        return titles != null ? titles.get(currentItem) : "\u6850\u5e90\u65c5\u6e38";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (CollectionUtils.isNonempty(imageUrls)) {
            PictureViewAdapter adapter = new PictureViewAdapter(getSupportFragmentManager(), imageUrls);
            // A limit equal to the page count keeps every page retained once created instead of
            // letting the pager drop and rebuild far pages.
            viewPager.setOffscreenPageLimit(imageUrls.size());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentItem);
            // The label is one-based, e.g. starting at index 2 of 5 URLs shows "3/5".
            tv_index.setText((currentItem + 1) + "/" + imageUrls.size());
            if (titles != null) {
                titleTV.setText(titles.get(currentItem));
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position is the newly selected zero-based page, so the last of 5 pages reads
                    // "5/5".
                    tv_index.setText((position + 1) + "/" + imageUrls.size());
                    if (titles != null) {
                        titleTV.setText(titles.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setActionBarTransparent(R.color.list_item_press);
        resetBackButton();
    }
}
