/*
 * Runs a camera capture on behalf of subclasses. openCamera checks the two permissions and either
 * captures at once or asks for them; onRequestPermissionsResult then captures, shows a toast, or
 * shows a dialog leading to the settings page. takePic creates mTmpFile, gives the camera app a
 * URI for it and starts it under REQUEST_CAMERA. onActivityResult asks the media scanner to index
 * the finished photo through conn, or removes the leftover file. mTmpFile is replaced on every
 * capture, so a subclass reads it only after super.onActivityResult has run.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.image_select.utils.FileUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;

import java.io.File;

/**
 * MyBaseActivity with the camera part of TakePicBaseActivity: openCamera checks the camera and
 * storage permissions, takes a photo into mTmpFile with request code REQUEST_CAMERA, and
 * onActivityResult scans the photo (or deletes the empty file on cancel). Subclasses chain
 * onActivityResult and upload mTmpFile themselves.
 */
public abstract class TakePicActivity extends MyBaseActivity implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * Public so subclasses can recognise camera results; their own request codes must differ from
     * it (YdDetailActivity uses 0 for the gallery).
     */
    public static final int REQUEST_CAMERA = 100;

    /**
     * onRequestPermissionsResult returns early for any other code, so permission requests made by
     * subclasses are left to them.
     */
    private static final int REQUEST_TAKEPIC = 17;

    /**
     * Both must be granted: hasPermissions and the result handler treat a single denial as
     * failure.
     */
    private static final String[] PERMISSION_TAKEPIC = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set only when a camera app exists; otherwise it keeps the previous file, or null.
     */
    public File mTmpFile;

    /**
     * Created on the first scan and reused for every later photo.
     */
    MediaScannerConnection conn;

    /**
     * Takes the picture at once when both permissions are held, otherwise asks for them first.
     */
    public void openCamera() {
        if (hasPermissions()) {
            takePic();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }
    }

    /**
     * Checks each permission in turn and returns false at the first one not yet granted.
     */
    private boolean hasPermissions() {
        for (String permission : PERMISSION_TAKEPIC) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When no activity handles ACTION_IMAGE_CAPTURE, it shows a toast before any file is created,
     * so mTmpFile is left unchanged.
     */
    void takePic() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = FileUtils.createTmpFile(this);
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(mTmpFile);
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTmpFile);
            }
            // With EXTRA_OUTPUT the camera writes the full image into the file instead of
            // returning it in the result Intent, so data may be null even on success.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    void showDeniedForCamera() {
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_camera_write));
    }

    /**
     * Shown when the user chose "don't ask again"; only the app's settings page can grant it then.
     */
    void cameraNeverAsk() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.permission_camera_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtil.showToastShort(getApplicationContext(), getResources().getString(R.string.permission_camera_write));
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_TAKEPIC) {
            return;
        }
        // Starts false for an empty results array, which Android delivers when the request is
        // interrupted, so a cancelled request takes the denied path.
        boolean granted = grantResults.length > 0;
        // One denied entry among the two is enough to make granted false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            takePic();
        } else {
            // No rationale after a denial means the user chose not to be asked again.
            boolean rationale = false;
            // If any permission can still be explained, the short toast is enough; only when none
            // can is the settings dialog shown.
            for (String permission : PERMISSION_TAKEPIC) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    rationale = true;
                }
            }
            if (rationale) {
                showDeniedForCamera();
            } else {
                cameraNeverAsk();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // Skips the scan when no file was created in this instance.
                if (mTmpFile != null) {
                    startScan();
                }
            } else if (mTmpFile != null && mTmpFile.exists()) {
                // A cancelled capture leaves an empty temp file behind.
                mTmpFile.delete();
            }
        }
    }

    /**
     * Closes any connection left from an earlier photo, then connects again. The scan itself
     * starts in onMediaScannerConnected once the service is bound.
     */
    private void startScan() {
        if (conn != null) {
            conn.disconnect();
        }
        if (conn == null) {
            conn = new MediaScannerConnection(this, this);
        }
        conn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        try {
            // Scans whatever mTmpFile is when the connection comes up. A failure is only logged,
            // so the photo just stays out of the gallery.
            conn.scanFile(mTmpFile.getPath(), "image/*");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            // Unbinds after every completed scan; startScan connects again for the next photo.
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
