/*
 * Shows a list of image path strings as square thumbnails in a horizontal list. Each view is a
 * plain ImageView built in code, sized from density-independent constants, and loaded through
 * Picasso by appending the path to a fixed base address. setImgs swaps the backing list and turns
 * null into an empty list, so getCount and getItem never see null.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj.zhidian.wuliu.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of one stop's photos (paths on the image host) for a HorizontalListView. The site
 * adapters share one instance and call setImgs before handing it to each row.
 */
public class HorizontalImageAdapter extends BaseAdapter {

    /**
     * Both sizes are in dp and are converted with the screen density in getView.
     */
    private static final int IMAGE_SIZE_DP = 60;
    private static final int IMAGE_SPACE_DP = 8;

    private Context context;
    private List<String> imgs;

    public HorizontalImageAdapter(Context context, List<String> imgs) {
        this.context = context;
        setImgs(imgs);
    }

    /**
     * Replaces the photos (null means none). A HorizontalListView reads them when the adapter is
     * set on it, so there is nothing to notify.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs == null ? new ArrayList<String>() : imgs;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public String getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, keeping its size and scale type; only a fresh view
        // gets them set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Example: at a density of 2.0 the thumbnail is 120 by 120 pixels with a 16-pixel
            // right margin. The casts truncate any fractional result.
            int size = (int) (IMAGE_SIZE_DP * density);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
            params.rightMargin = (int) (IMAGE_SPACE_DP * density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso cancels an earlier load into the same ImageView, so a recycled view does not end
        // up with the old photo. The placeholder shows while the image loads, and the error
        // drawable shows if the load fails.
        Picasso.get()
                .load("https://images.example/" + getItem(position))
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(imageView);
        return imageView;
    }
}
