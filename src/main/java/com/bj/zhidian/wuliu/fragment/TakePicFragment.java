/*
 * Base class for fragments that capture a photo with the system camera. openCamera goes through
 * TakePicFragmentPermissionsDispatcher, which calls takePic once camera and storage permissions
 * are held, or one of the denial handlers otherwise. takePic directs the capture into a temporary
 * file from FileUtils. On RESULT_OK that file is handed to the media scanner through a
 * MediaScannerConnection; on any other result the file is deleted. mTmpFile and conn are shared
 * across the capture, result and scanner callbacks, so each new capture replaces the file the
 * later callbacks see.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseFragment;
import com.bj.zhidian.wuliu.image_select.utils.FileUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;

import java.io.File;

public abstract class TakePicFragment extends MyBaseFragment implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Request code matched in onActivityResult to recognise the camera's answer.
     */
    public static final int REQUEST_CAMERA = 100;
    /**
     * Replaced on each takePic; the result handler and the scanner always act on the most recent
     * file.
     */
    File mTmpFile;
    MediaScannerConnection conn;

    @SuppressWarnings("unused")
    void takePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent, and then a toast
        // is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            mTmpFile = FileUtils.createTmpFile(getActivity());
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(mTmpFile);
            } else {
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", mTmpFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    void showDeniedForCamera() {
        // Called by the dispatcher when the permissions are denied but may still be requested
        // again.
        ToastUtil.showToastShort(activity, getResources().getString(R.string.permission_camera_write));
    }
    void openCamera(){
        TakePicFragmentPermissionsDispatcher.takePicWithCheck(TakePicFragment.this);
    }
    /**
     * Called by the dispatcher when the denial is permanent; the dialog cannot be cancelled, so
     * the user must choose Settings or Cancel.
     */
    void cameraNeverAsk () {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.permission_camera_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens this app's details page in system settings, where the user can
                        // grant the permissions by hand.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToastShort(activity, getResources().getString(R.string.permission_camera_write));
                    }
                })
                .create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the grant results into takePic, showDeniedForCamera or
        // cameraNeverAsk.
        TakePicFragmentPermissionsDispatcher.onRequestPermissionsResult(TakePicFragment.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                if (mTmpFile != null) {
                    startScan();
                }
            } else {
                // A cancelled or failed capture leaves an unused temporary file, which is removed
                // here.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    private void startScan() {
        // An earlier connection is disconnected first; the same object is then reused and
        // reconnected, and scanning starts only in onMediaScannerConnected.
        if (conn != null) {
            conn.disconnect();
        }
        if (conn == null) {
            conn = new MediaScannerConnection(getContext(), this);
        }
        conn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        try {
            // Scans the captured file so it appears in the media store; failures are swallowed.
            conn.scanFile(mTmpFile.getPath(), "image/*");
        } catch (Exception e) {
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            // The connection is released once the scan of the file has finished.
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
