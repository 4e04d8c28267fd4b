/*
 * Shows an update prompt with the release notes from an UpdataResponse and, when the button is
 * pressed, downloads the release APK and passes it to PUDApi for installation. onCreate must run
 * first: it sets localPath, builds the download callback, binds the views and attaches the button
 * listener. A press checks the network, then startDownload runs an ApkDownloadTask and a
 * one-second Timer. The callback adds received bytes to the shared counters downloadSize,
 * secondSize and sumSize. Each timer tick goes through mHandler to refreshProcess, which redraws
 * from those counters; success, error or detaching from the window cancels the timer.
 */
package com.fenbenex.supersdk.view.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.PUDApi;
import com.fenbenex.supersdk.base.BaseDialog;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.download.ApkDownloadTask;
import com.fenbenex.supersdk.model.bean.UpdataResponse;
import com.fenbenex.supersdk.utils.CheckUtil;
import com.fenbenex.supersdk.utils.FileUtil;
import com.fenbenex.supersdk.utils.TelephoneUtil;
import com.fenbenex.supersdk.utils.UnifyToastUtil;
import com.fenbenex.supersdk.utils.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class UpdataDialog extends BaseDialog {
    //加载动画View
    private ImageView imgLoading;
    private View contentView;
    //描述
    private TextView tvContent;
    //按钮
    private TextView tvDownLoad;
    //速度
    private TextView tvSpeed;
    //总大小
    private TextView tvSum;
    //已经下载大小
    private TextView tvReal;
    /**
     * 下载器回调
     */
    private UnifyRequestCallBack mRequestCallBack;
    private UpdataResponse mUpdataResponse;

    private long waitTime = 2000;
    private long touchTime = 0;

    public UpdataDialog(Context context, UpdataResponse response) {
        super(context);
        mUpdataResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentViewId = mContext.getResources().getIdentifier("unifysdk_updata_layout", "layout", this.getContext().getPackageName());
        contentView = LayoutInflater.from(getContext()).inflate(contentViewId, null);
        this.setContentView(contentView);
        // The file name is the release MD5 plus ".apk", so every attempt for the same release
        // writes to the same path; it is set here, before the listener that reads it is attached.
        localPath = getApkDownloadPath(mContext) + File.separator + mUpdataResponse.getReleaseMd5() + ".apk";
        initCallBack();
        initView();
        initListener();
    }

    private void initCallBack() {
        mRequestCallBack = new UnifyRequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onResponse(int code, String desc, Object data) {
                // Code 1 is progress and data is "bytes&total": for example "4096&10485760" adds
                // 4096 to both the per-tick and the cumulative count and sets the total to
                // 10485760 (10.00M). A message that does not split into exactly two parts is
                // ignored.
                if (code == 1) {
                    //正在下载
                    String[] mDownLoadInfos = ((String) data).split("&");
                    if (mDownLoadInfos.length == 2) {
                        secondSize += Integer.parseInt(mDownLoadInfos[0]);
                        downloadSize += Integer.parseInt(mDownLoadInfos[0]);
                        sumSize = Integer.parseInt(mDownLoadInfos[1]);
                    }
                } else if (code == 2) {
                    //下载成功
                    if (timer != null) {
                        timer.cancel();
                    }
                    // On success the file's own size is passed as both downloaded and total, which
                    // takes the finished branch of refreshProcess and brings the button back
                    // before install; if the file is missing, the failure branch is taken instead.
                    File file = new File(localPath);
                    if (file.exists() && file.isFile()) {
                        long length = FileUtil.getFileSizes(file);
                        refreshProcess(0, length, length);
                        //安装apk
                        PUDApi.installApk(mContext, localPath);
                    } else {
                        //大小为0或者文件不存在
                        refreshProcess(-1, -1, -1);
                    }
                } else if (code == 4 || code == 5) {
                    //下载出错
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Codes 4 and 5 both count as failure and reset the display; any other code is
                    // ignored.
                    refreshProcess(-1, -1, -1);
                }
            }
        };
    }

    private void initView() {
        int contentTvId = mContext.getResources().getIdentifier("unifysdk_updata_content", "id", this.getContext().getPackageName());
        tvContent = contentView.findViewById(contentTvId);
        int downloadTvId = mContext.getResources().getIdentifier("unifysdk_updata_download", "id", this.getContext().getPackageName());
        tvDownLoad = contentView.findViewById(downloadTvId);
        int speedTvId = mContext.getResources().getIdentifier("unifysdk_updata_speed", "id", this.getContext().getPackageName());
        tvSpeed = contentView.findViewById(speedTvId);
        int realTvId = mContext.getResources().getIdentifier("unifysdk_updata_real", "id", this.getContext().getPackageName());
        tvReal = contentView.findViewById(realTvId);
        int sumTvId = mContext.getResources().getIdentifier("unifysdk_updata_sum", "id", this.getContext().getPackageName());
        tvSum = contentView.findViewById(sumTvId);
        int loadingImgId = mContext.getResources().getIdentifier("unifysdk_updata_loading_img", "id", this.getContext().getPackageName());
        imgLoading = contentView.findViewById(loadingImgId);

        //更新描述
        tvContent.setText(mUpdataResponse.getReleaseVersionReadme());
    }

    private void initListener() {
        //更新
        tvDownLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any file left at localPath by an earlier attempt is removed first, so the
                // existence check on success only finds this download's file.
                File file = new File(localPath);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        file.delete();
                    } else {
                        file.delete();
                    }
                }
                // Without a network only a toast is shown; on a non-Wi-Fi connection the download
                // starts only from the prompt's positive button, and cancelling leaves this dialog
                // as it was.
                if (!CheckUtil.checkNetworkConnection(mContext)) {
                    UnifyToastUtil.showToast("无网络，无法下载!", mContext);
                } else if (!TelephoneUtil.isWifi(mContext)) {
                    //弹出网络监听窗口
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("当前处于3G/4G/移动网络环境，是否下载？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startDownload();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    startDownload();
                }
            }
        });
    }

    //开始下载
    final void startDownload() {
        // Counters start from zero so a retry after a failure does not add to the previous
        // attempt's totals.
        downloadSize = 0;
        sumSize = 0;
        secondSize = 0;

        ApkDownloadTask apkDownloadTask = new ApkDownloadTask(mContext, mUpdataResponse.getReleaseUrl(), localPath, mUpdataResponse.getReleaseMd5(), mRequestCallBack);
        // On the thread pool executor the task does not wait behind other AsyncTasks queued on the
        // default serial executor.
        if (Utils.hasHoneycomb()) {
            apkDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            apkDownloadTask.execute();
        }

        //定义定时器，定时刷新界面
        refreshProcess(0, 0, 0);
        // A previous timer is cancelled so repeated starts do not stack several ticks per second.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts a message and leaves view
        // updates to mHandler; the first tick comes after one second, then one every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * Bytes received since startDownload, shown as the downloaded size.
     */
    long downloadSize = 0;
    /**
     * Bytes received since the last displayed tick; refreshProcess clears it after showing it, so
     * at one tick per second it reads as bytes per second.
     */
    long secondSize = 0;
    /**
     * Total size taken from the most recent progress message.
     */
    long sumSize = 0;
    String localPath;

    /**
     * 刷新进度
     *
     * @param speed
     * @param downloaded
     * @param length
     */
    public void refreshProcess(long speed, long downloaded, long length) {
        // Three cases: downloaded equal to a positive length means finished, both negative means
        // failed, and everything else, including 0 and 0, means in progress.
        if (downloaded == length && downloaded > 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvDownLoad.setVisibility(View.VISIBLE);
        } else if (downloaded < 0 && length < 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvReal.setText("");
            tvSum.setText("");
            tvSpeed.setText("");
            // downloadSize is left as it is here; startDownload resets it before the next attempt.
            secondSize = 0;
            sumSize = 0;

            tvDownLoad.setVisibility(View.VISIBLE);
        } else {
            tvDownLoad.setVisibility(View.GONE);
            // The animation is started only when the image first becomes visible, so later ticks
            // do not restart it.
            if (imgLoading.getVisibility() != View.VISIBLE) {
                imgLoading.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) imgLoading.getBackground();
                drawable.start();
            }
            if (length>0) {
                DecimalFormat textFormat = new DecimalFormat("0.00");
                // Bytes become megabytes and the speed kilobytes: 5242880 downloaded gives
                // "5.00M/" and 204800 per tick gives "200.00kb/s". The divisors are powers of two,
                // so BigDecimal.divide always has an exact quotient and does not throw.
                String real = textFormat.format(new BigDecimal(downloaded+"").divide(new BigDecimal(1024 * 1024+"")).doubleValue());
                String sum = textFormat.format(new BigDecimal(length+"").divide(new BigDecimal(1024 * 1024+"")).doubleValue());
                String sp = textFormat.format(new BigDecimal(speed+"").divide(new BigDecimal(1024+"")).doubleValue());
                tvReal.setText(real + "M/");
                tvSum.setText(sum + "M");
                tvSpeed.setText(sp + "kb/s");

                tvReal.setVisibility(View.VISIBLE);
                tvSum.setVisibility(View.VISIBLE);
                tvSpeed.setVisibility(View.VISIBLE);

                // Clearing the per-tick count here makes the next tick show only the bytes from
                // the last interval.
                secondSize = 0;
            } else {
                tvReal.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
            }
        }


    }

    Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * refreshProcess runs there; every message, whatever its what value, triggers a redraw from
     * the current counters.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshProcess(secondSize, downloadSize, sumSize);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the dialog leaves the window; nothing here cancels the
        // ApkDownloadTask itself.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Picks the APK directory and appends YD_APKDOWNLOAD_DIR to it. Before Android M, or when both
     * storage permissions are granted, it is the external storage root. Otherwise it is the app's
     * external Documents directory on Q and later without legacy storage, else the external cache
     * if media is mounted, else the internal cache.
     */
    public static String getApkDownloadPath(Context context){
        boolean isLegacyExternalStorage = false;
        // If isExternalStorageLegacy throws, the exception is swallowed and storage counts as
        // non-legacy.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isLegacyExternalStorage = Environment.isExternalStorageLegacy();
            }
        }catch (Exception e){

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLegacyExternalStorage){
                return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+ File.separator+ UnifySuperConstants.YD_APKDOWNLOAD_DIR;
            }
            String state =  Environment.getExternalStorageState();
            if(Environment.MEDIA_MOUNTED.equals(state)){
                return context.getExternalCacheDir().getPath()+ File.separator+ UnifySuperConstants.YD_APKDOWNLOAD_DIR;
            }else{
                return context.getCacheDir().getPath()+ File.separator+ UnifySuperConstants.YD_APKDOWNLOAD_DIR;
            }
        }else{
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + UnifySuperConstants.YD_APKDOWNLOAD_DIR;
        }
    }
}
