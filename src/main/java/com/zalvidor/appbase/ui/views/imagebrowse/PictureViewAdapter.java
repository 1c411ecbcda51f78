/*
 * Gives each position a new ScaleImageFragment, with that position's URL and the position itself
 * as its arguments.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One ScaleImageFragment page per image URL.
 */
public class PictureViewAdapter extends FragmentStatePagerAdapter {

    private List<String> imageUrls;

    public PictureViewAdapter(FragmentManager fm, List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls getItem only when it has no saved fragment for the
        // position, so a fresh instance is needed each time.
        ScaleImageFragment fragment = new ScaleImageFragment();
        fragment.setArguments(ScaleImageFragment.getBundleImageUrlAtPosition(imageUrls.get(position), position));
        return fragment;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
