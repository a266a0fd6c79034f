/*
 * Shows an in-app upgrade screen driven by the Beta upgrade API. onCreate reads the upgrade info
 * and the current strategy download task, restores the paused or completed layout, and wires
 * buttons to start, pause, resume, install or stop. A registered DownloadListener pushes progress,
 * and updateBtn maps the task status to button labels after each action and callback. fileSize and
 * width are computed once in onCreate and are shared by the paused restore and by onReceive.
 */
package com.elrazo.hkshanghutong.view.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.utils.DensityUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UpgradeActivity extends Activity {
    private LinearLayout llProgressBAr;
    private TextView tvProgressText;
    private TextView content, mTvforce, mUpdateTitle;
    private TextView start, puase, cancel, mClose;
    private ProgressBar number;
    private int fileSize;
    private LinearLayout unForce;
    private int width = 0;
    /**
     * Defaults to 1 until onCreate copies it from the upgrade info. It is compared against 2 to
     * choose between showing the unForce row and mTvforce.
     */
    private int upgradeType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_upgrade);
        // This is the track width for the percent label, the screen width minus 140dp. The label
        // is slid along it with left padding in proportion to progress.
        width =DensityUtil.getScreenWidth(this) -DensityUtil.dip2px(UpgradeActivity.this,140);
        content = getView(R.id.mUpdateContent);
        mUpdateTitle = getView(R.id.mUpdateTitle);
        cancel = getView(R.id.cancel);
        start = getView(R.id.startDown);
        puase = getView(R.id.puase);
        mClose = getView(com.pos.fuyu.R.id.mClose);
        number = getView(R.id.progressBar);
        mTvforce = getView(R.id.mTvforce);
        unForce = getView(R.id.unForce);
        llProgressBAr = getView(R.id.llProgressBAr);
        tvProgressText = getView(R.id.tvProgressText);
        fileSize = new Long(Beta.getUpgradeInfo().fileSize).intValue();
        // The bar's max is the file size in bytes, so progress is set straight from saved bytes.
        number.setMax(fileSize);
        updateBtn(Beta.getStrategyTask());
        upgradeType = Beta.getUpgradeInfo().upgradeType;
        // Reopening a paused download restores the bar. With fileSize 20,000,000 and 5,000,000
        // saved, progress is 0.25, the label reads "25%" and it is padded a quarter of width to
        // the right.
        if (Beta.getStrategyTask().getStatus() == DownloadTask.PAUSED) {
            start.setVisibility(View.GONE);
            mClose.setVisibility(View.GONE);
            llProgressBAr.setVisibility(View.VISIBLE);
            float saveLength = new Long(Beta.getStrategyTask().getSavedLength()).floatValue();
            float progress = saveLength / fileSize;
            tvProgressText.setPadding((int) (width * progress), 0, 0, 0);
            tvProgressText.setText((int) (progress * 100) + "%");
            number.setProgress((int) saveLength);
        } else if (Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE) {
            // A finished download hides the bar and relabels the start button "安装" (install).
            // mClose is hidden only when upgradeType is 2.
            llProgressBAr.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            start.setText("安装");
            if(upgradeType==2){
                mClose.setVisibility(View.GONE);
            }else{
                mClose.setVisibility(View.VISIBLE);
            }
        }
        if(upgradeType==2){
            unForce.setVisibility(View.GONE);
            mTvforce.setVisibility(View.VISIBLE);
        }else{
            unForce.setVisibility(View.VISIBLE);
            mTvforce.setVisibility(View.GONE);
        }
        mUpdateTitle.setText("发现新版本 v"+Beta.getUpgradeInfo().versionName);
        timeStampToDate(Beta.getUpgradeInfo().publishTime/1000);
        content.setText(Beta.getUpgradeInfo().newFeature);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startDownload returns the strategy task. If that task is already complete, the
                // start button stays as an install action. Otherwise the bar replaces the button,
                // and mClose is hidden in both upgradeType branches.
                DownloadTask task = Beta.startDownload();
                updateBtn(task);


                if(task.getStatus() == DownloadTask.COMPLETE){
                    llProgressBAr.setVisibility(View.GONE);
                    start.setVisibility(View.VISIBLE);
                    start.setText("安装");
                }else{
                    llProgressBAr.setVisibility(View.VISIBLE);
                    start.setVisibility(View.GONE);
                    number.setVisibility(View.VISIBLE);
                    if(upgradeType==2){
                        mTvforce.setVisibility(View.VISIBLE);
                        unForce.setVisibility(View.GONE);
                        mClose.setVisibility(View.GONE);
                    }else{
                        mTvforce.setVisibility(View.GONE);
                        unForce.setVisibility(View.VISIBLE);
                        mClose.setVisibility(View.GONE);
                    }
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel and mClose both stop the strategy task and then finish. Since the back
                // key is swallowed, they are the screen's ways out.
                Beta.getStrategyTask().stop();
                finish();
            }
        });
        puase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button cycles the task: a paused task resumes, a complete one installs the
                // saved file, and any other status cancels and stops. updateBtn then relabels from
                // the new status, and mTvforce below repeats the same logic.
                if(Beta.getStrategyTask().getStatus() == DownloadTask.PAUSED ){
                    Beta.startDownload();
                }else if(Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE){
                    Beta.installApk(Beta.getStrategyTask().getSaveFile());
                }else{
                    Beta.cancelDownload();
                    Beta.getStrategyTask().stop();
                }
                updateBtn(Beta.getStrategyTask());
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.getStrategyTask().stop();
                finish();
            }
        });


        mTvforce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Beta.getStrategyTask().getStatus() == DownloadTask.PAUSED ){
                    Beta.startDownload();
                }else if(Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE){
                    Beta.installApk(Beta.getStrategyTask().getSaveFile());
                }else{
                    Beta.cancelDownload();
                    Beta.getStrategyTask().stop();
                }
                updateBtn(Beta.getStrategyTask());
            }
        });


        // The listener is registered with Beta itself but writes to this activity's views, which
        // is why onDestroy unregisters it. onReceive repeats the progress math from the paused
        // restore, using fileSize and width from onCreate.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
                float saveLength = new Long(task.getSavedLength()).floatValue();
                float progress = saveLength / fileSize;
                tvProgressText.setPadding((int) (width * progress), 0, 0, 0);
                tvProgressText.setText((int) (progress * 100) + "%");
                number.setProgress((int) saveLength);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
                tvProgressText.setText("100%");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                updateBtn(task);
                // On failure the bar is hidden, while updateBtn resets the start label and mClose.
                number.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Uses the first format if any are passed, and the default pattern otherwise.
     * SimpleDateFormat.format given a Long treats it as epoch milliseconds in the default time
     * zone.
     */
    public static String timeStampToDate(long time,String... formats){
        String newFormat = "";
        if(formats.length < 1){
            newFormat = "yyyy年MM月dd日 HH:mm:ss";
        }else{
            newFormat = formats[0];
        }
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.getDefault());
        return sdf.format(time);
    }


    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }


    // Task status: 0 init, 1 complete, 2 downloading, 3 paused, 4 and 5 reset to start
    public void updateBtn(DownloadTask task) {
        // INIT, DELETED and FAILED relabel only the start button and close control, leaving the
        // pause labels as they were. Unlisted statuses change nothing.
        switch (task.getStatus()) {
            case DownloadTask.COMPLETE:
                puase.setText("安装");
                mTvforce.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                puase.setText("暂停");
                mTvforce.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                puase.setText("继续下载");
                mTvforce.setText("继续下载");
                break;
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
                start.setText("开始下载");
                // Reads upgradeType from Beta rather than the field, because the first call in
                // onCreate runs before the field is assigned.
                if(Beta.getUpgradeInfo().upgradeType==2){
                    mClose.setVisibility(View.GONE);
                }else{
                    mClose.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // The back key is swallowed so the upgrade screen cannot be dismissed with it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The unchecked generic cast lets callers assign without casting. A type mismatch shows up as
     * a ClassCastException at the assignment.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
