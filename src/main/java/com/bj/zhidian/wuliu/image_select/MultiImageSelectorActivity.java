/*
 * A gallery picker activity whose screen is built entirely in code: a title bar with back, title
 * and confirm texts over a GridView of pictures. The shared state is the images list, which
 * loadImages fills once read permission is present, and the selected list of paths, which only
 * toggle changes. After each change the adapter is notified and updateConfirm refreshes the
 * counter. confirm hands selected back to the caller and finishes. Nothing is read until
 * permission is granted, either at once in onCreate or later in onRequestPermissionsResult.
 */
package com.bj.zhidian.wuliu.image_select;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.image_select.bean.Image;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图: the phone's pictures (MediaStore, newest first) in a three-column grid. A tap selects
 * or unselects a picture, up to the int extra "max_select_count" (default 9); "完成" returns
 * RESULT_OK with the absolute paths as the string list extra "select_result". There is no camera
 * cell: the callers take photos through their own camera path, so "show_camera" is not used.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * The request code onRequestPermissionsResult checks, so results of other requests are
     * ignored.
     */
    private static final int REQUEST_READ = 1;

    private int maxCount;
    /**
     * Filled in media-store order; grid positions index straight into it.
     */
    private final List<Image> images = new ArrayList<>();
    /**
     * Paths in the order they were tapped; membership is decided by exact path string, and this
     * list is what the result extra carries.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    private TextView tv_confirm;
    private ImageAdapter adapter;
    /**
     * One third of the screen width, so three square cells fill a row; on a 1080-pixel screen each
     * cell is 360 pixels.
     */
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of 0 or less refuses every selection, since toggle's limit check then always
        // holds; a value of 1 switches toggle to replace mode.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is a tenth of a cell, 36 pixels on a 1080-pixel screen.
        int pad = cellSize / 10;
        TextView tv_back = barText("返回", pad);
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        tv_back.setOnClickListener(v -> finish());
        TextView tv_title = barText("选择图片", pad);
        tv_title.setGravity(Gravity.CENTER);
        tv_confirm = barText("", pad);
        tv_confirm.setOnClickListener(v -> confirm());
        bar.addView(tv_back);
        // Width 0 with weight 1 lets the title take all the space between back and confirm.
        bar.addView(tv_title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tv_confirm);
        root.addView(bar);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        // position maps straight into images, which the adapter also counts, so the two stay in
        // step.
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        // Height 0 with weight 1 gives the grid all the height under the bar.
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Called before any picture loads, so the confirm text reads 完成(0/max) and starts
        // disabled.
        updateConfirm();

        String permission = readPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        return tv;
    }

    /**
     * From Android 13 on the pictures are read with READ_MEDIA_IMAGES.
     */
    private String readPermission() {
        // The check uses the running system's SDK_INT, so one build asks for the right permission
        // on every version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES
                : android.Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's read request is handled here.
        if (requestCode != REQUEST_READ) {
            return;
        }
        // An empty grantResults, as from a cancelled request, counts as refused; the grid then
        // stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ToastUtil.showToastShort(this, "没有读取相册的权限");
        }
    }

    /**
     * Reads every picture the media store knows, newest first; rows whose file is gone are skipped.
     */
    private void loadImages() {
        // Cleared first so a second load, such as one after a later grant, does not duplicate
        // rows.
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor simply ends the loop with no pictures.
            while (cursor != null && cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 path, 1 display name, 2 date
                // added.
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, cursor.getString(1), cursor.getLong(2)));
                }
            }
        } catch (Exception e) {
            // A failure keeps the rows read before it, shows a toast, and still reaches the empty
            // check and the refresh below.
            e.printStackTrace();
            ToastUtil.showToastShort(this, "读取相册失败");
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on every path.
                cursor.close();
            }
        }
        if (images.isEmpty()) {
            ToastUtil.showToastShort(this, "相册中没有图片");
        }
        // Refreshes the grid even when nothing was found, so earlier cells disappear.
        adapter.notifyDataSetChanged();
    }

    /**
     * With one picture allowed a new tap replaces the earlier choice; otherwise taps beyond the
     * limit are refused.
     */
    private void toggle(Image image) {
        // Example with maxCount 3: tapping a chosen picture removes it; with three chosen, a
        // fourth new picture is refused with a toast and nothing redraws.
        if (selected.contains(image.path)) {
            selected.remove(image.path);
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(image.path);
        } else if (selected.size() >= maxCount) {
            ToastUtil.showToastShort(this, "最多选择" + maxCount + "张图片");
            return;
        } else {
            selected.add(image.path);
        }
        // notifyDataSetChanged redraws every visible cell, which is how check marks appear and
        // vanish.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        tv_confirm.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // Disabled while nothing is chosen, so tapping an empty 完成 does nothing; confirm also
        // checks this itself.
        tv_confirm.setEnabled(!selected.isEmpty());
    }

    private void confirm() {
        if (selected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Square thumbnails with a check mark over the chosen ones.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Image getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            // A cell is only built when the grid offers no recycled one; a recycled cell keeps its
            // two children.
            if (cell == null) {
                cell = new FrameLayout(MultiImageSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView iv = new ImageView(MultiImageSelectorActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(MultiImageSelectorActivity.this);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(Color.parseColor("#8800A0E9"));
                check.setGravity(Gravity.CENTER);
                check.setText("✓");
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            Image image = getItem(position);
            // Child 0 is the image and child 1 the check overlay, in the order they were added
            // above; this binding relies on that order.
            ImageView iv = (ImageView) cell.getChildAt(0);
            // Picasso decodes the file at cell size and crops it to the square, so the bitmap is
            // scaled down to the cell.
            Picasso.get().load(new File(image.path)).resize(cellSize, cellSize).centerCrop().into(iv);
            // Set on every bind because a recycled cell carries the previous position's overlay
            // state.
            cell.getChildAt(1).setVisibility(selected.contains(image.path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
