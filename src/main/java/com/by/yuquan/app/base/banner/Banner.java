/*
 * A ViewPager with a built-in PagerAdapter over its own list of image addresses. Each page is an
 * ImageView made when the pager asks for it, loaded with Glide, and removed when the pager drops
 * it. setImages replaces the list, and because getItemPosition answers POSITION_NONE, the pager
 * rebuilds every page instead of keeping old images.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one page for each image address, swiped by hand.
 */
public class Banner extends ViewPager {
    /**
     * Owned by the banner; setImages copies the caller's list into it.
     */
    private final List<String> images = new ArrayList<>();

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each instantiation loads the image anew, so swiping back to a dropped page loads
                // it again.
                Glide.with(container.getContext()).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Makes notifyDataSetChanged destroy and recreate every current page.
                return POSITION_NONE;
            }
        });
    }

    public void setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        getAdapter().notifyDataSetChanged();
    }
}
