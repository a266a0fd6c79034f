/*
 * Screen that scans an identity card with the camera, showing a front or back outline image over a
 * scanning fragment. It first makes sure the camera permission is granted, asking for it if
 * needed, before building the UI. The fragment reports back through one callback object: mask
 * sizes are passed on to the mask view, and a found card's bytes are kept in a static field. The
 * activity then sets result code 1 and closes itself a second later. The static field is cleared
 * when the activity is destroyed.
 */
package com.dalvavex.sdk.autoscan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalvavex.sdk.AutoScanCallback;
import com.dalvavex.sdk.view.AutoScanFragment;
import com.dalvavex.sdk.view.MaskView;

public class AutoScanAcitivty extends AppCompatActivity {


    /**
     * Intent extra key. Only TYPE_FRONT selects the front image; any other value selects the
     * background image.
     */
    public static final String KEY_TYPE = "type";
    public static final int TYPE_FRONT = 1;//正面
    public static final int TYPE_BACKGOUND = 2;//背面
    private MaskView maskView;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Static, so the bytes outlive this instance. They are set in findCardBitmap and reset to null
     * in onDestroy.
     */
    public static byte[] findCardData;
    private AutoScanFragment autoScanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jy_auto_scan);
        // If the permission is already granted, the UI is built at once. Otherwise request code
        // 9999 is used, and showUI runs later from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 9999);
        } else {
            showUI();
        }
    }

    private void showUI() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // maskView is assigned only here, so the callback's createArea depends on showUI having
        // run first.
        maskView = findViewById(R.id.mask);
        // With no extra, the default TYPE_FRONT gives the front image. An extra of 2 gives the
        // background image.
        maskView.setTakeBmpId(getIntent().getIntExtra(KEY_TYPE, TYPE_FRONT) == TYPE_FRONT ? R.mipmap.jy_card_front : R.mipmap.jy_card_background);
        autoScanFragment=AutoScanFragment.newInstance(callback);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay, autoScanFragment).commit();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9999) {
            // An empty grantResults array counts as a denial. Any way of dismissing the dialog,
            // including the close button, finishes the activity.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).setTitle("提示").setMessage("无相机权限无法使用此功能").setPositiveButton("关闭", null).create().show();
            } else {
                showUI();
            }
        }
    }


    private AutoScanCallback callback = new AutoScanCallback() {
        @Override
        public void createArea(int maskWidth, int maskHeight) {
            maskView.setArea(maskWidth, maskHeight);
        }

        @Override
        public void findCardBitmap(byte[] data) {
            findCardData = data;
            // Result code 1 signals that a card was found. Finishing is delayed 1000 ms on the
            // main looper.
            setResult(1);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        @Override
        public void updatePoint(PointF[] mPoints) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stored card bytes when the activity goes away.
        findCardData = null;
    }
}
