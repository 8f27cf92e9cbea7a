/*
 * Feeds a ViewPager one ImageView per drawable in images, inflated from pager_item. Each page's
 * view is also the key object the pager keeps for it. That is why isViewFromObject compares
 * identity and destroyItem can remove the object directly.
 */
package com.lantavel.malayalamvoicetypingkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lantavel.malayalamvoicetypingkeyboard.R;

/**
 * Pages of the how-to-use walkthrough, one drawable a page.
 */
public class MyCustomPagerAdapter extends PagerAdapter {

    Context context;
    int[] images;

    public MyCustomPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so inflate returns the ImageView itself for the cast; addView
        // then attaches it to the pager.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.pager_item, container, false);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
