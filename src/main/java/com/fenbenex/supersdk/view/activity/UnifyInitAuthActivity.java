/*
 * Shows a transition screen while the SDK's channel authorization runs, with four tip dots
 * animating on a background read from assets. onCreate sets up the window and orientation, reads
 * the permission list, loads the guide config, then builds the view, so the config fields are
 * filled before initView reads them. A Timer posts a tick every 200 ms to a Handler on the UI
 * thread; the handler moves the highlighted dot and, after five ticks, either starts the
 * permission request or calls auth(). Permission results reach the Permissioner through the
 * lifecycle overrides, and onSuccess moves on to auth() while onFail reports failure. Each of
 * auth's callbacks and onFail cancels the timer, finishes the activity and passes the result to
 * the holder's secondary callback.
 */
package com.fenbenex.supersdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pudding.PUDApi;
import com.pudding.permission.PUDOnRequestPermissionsResultCallback;
import com.pudding.permission.Permissioner;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.auth.AuthManager;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.manager.AuthCallBackHolder;
import com.fenbenex.supersdk.manager.ComponentFactory;
import com.fenbenex.supersdk.model.params.ScreenType;
import com.fenbenex.supersdk.utils.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 初始化授权过渡activity
 */
public class UnifyInitAuthActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, PUDOnRequestPermissionsResultCallback {
    /*根布局*/
    private RelativeLayout layoutRoot;
    /**
     * Container for the logo and tip rows; it is hidden when IsShowLogoLayout is false.
     */
    private LinearLayout layoutLogo;
    LinearLayout layoutTip;
    LinearLayout layoutBottomTip;
    private ImageView imgLogo;
    ImageView imgTip1;
    ImageView imgTip2;
    ImageView imgTip3;
    ImageView imgTip4;
    ImageView imgBottomTip1;
    ImageView imgBottomTip2;
    ImageView imgBottomTip3;
    ImageView imgBottomTip4;

    /**
     * The inflated auth layout, kept so initView can find its children by resource names looked up
     * at run time.
     */
    private View contentView;

    /*授权指引配置，从文件读取*/
    private String backGroundDrawableName;

    /**
     * Flags and sizes below come from the guide config; if a key is missing, that key and every
     * later one keep their defaults (false, null, 0).
     */
    private boolean isShowLogoLayout;

    private boolean isShowLogoView;

    private boolean isShowTipLayout;

    /**
     * Only the exact string "bottom" selects the bottom tip row; any other value, including null,
     * selects the top row.
     */
    private String tipLayoutGravity;

    /**
     * Already converted to pixels by ScreenUtil.dip2px, so it can be written straight into the
     * layout params.
     */
    private int logoViewWidth;

    private int logoViewHeight;

    /**
     * Number of ticks before the flow moves on; at one tick per 200 ms starting at 0, the fifth
     * tick fires after about 800 ms.
     */
    private final static int animRefreshSum = 5;

    /**
     * Index of the highlighted dot, cycling 0,1,2,3,0 across the four tip images.
     */
    int animPosition = 0;

    /**
     * Counts ticks since initGuideConfig reset it; it keeps growing after the threshold, so every
     * later tick re-checks the start condition.
     */
    int animSize = 0;

    /**
     * Set by startTipAnim and cancelled on auth result, permission failure or destroy; no tick
     * fires after cancel.
     */
    Timer timer;

    //是否正在进行渠道认证
    boolean isRunChannelAuth = false;

    //权限回调
    Permissioner mPermissioner;

    /**
     * Stays null below Android M, when the target SDK is below M, or if the lookup throws; null or
     * empty means the permission step is skipped.
     */
    String[] mPermissions = null;

    /**
     * Order matters: initView starts the timer, whose ticks read the Permissioner and the config
     * fields, so both must be set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before setContentView, which the framework requires.
        if (UnifySuperSDK.getFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (UnifySuperSDK.getScreenType() == ScreenType.SCREEN_LAND) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout is looked up by name in the host app's package, so the host must ship a
        // layout called unifysdk_auth_layout.
        int authLayoutId = getResources().getIdentifier("unifysdk_auth_layout", "layout", getPackageName());
        contentView = LayoutInflater.from(this).inflate(authLayoutId, null);
        setContentView(contentView);
        //获取权限数组
        initPermissionArr();
        //获取指引配置
        initGuideConfig();
        //初始化View
        initView();
    }

    private void initPermissionArr() {
        // Runtime permissions apply only when both the device and the app's target SDK are at
        // least M; otherwise the step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                mPermissions = ComponentFactory.getInstance().getPermissions(getApplicationContext());

                //请求必要权限，如果不需要请移除
                if (mPermissions != null && mPermissions.length > 0) {
                    // Builds the permission helper with request code 1985 and this activity as its
                    // callback, so onSuccess or onFail run later.
                    mPermissioner = PUDApi.initPermission(mPermissions,
                            this, 1985,this);
                } else {
                    // Makes the tick handler go straight to auth() when there is nothing to
                    // request.
                    mPermissioner = null;
                }
            } catch (Exception e) {
                // On failure mPermissioner stays null, and the flow moves on to channel auth
                // without asking for permissions.
                e.printStackTrace();
            }
        }
    }

    //初始化View
    private void initView() {
        // Each child is looked up by resource name rather than by compiled id; a missing name
        // gives id 0 and a null view.
        int rootLayoutId = getResources().getIdentifier("unifysdk_auth_rootlayout", "id", getPackageName());
        layoutRoot = contentView.findViewById(rootLayoutId);

        int logoLayoutId = getResources().getIdentifier("unifysdk_auth_logolayout", "id", getPackageName());
        layoutLogo = contentView.findViewById(logoLayoutId);

        int logoId = getResources().getIdentifier("unifysdk_auth_logo", "id", getPackageName());
        imgLogo = contentView.findViewById(logoId);

        int tipLayoutId = getResources().getIdentifier("unifysdk_auth_tiplayout", "id", getPackageName());
        layoutTip = contentView.findViewById(tipLayoutId);

        int tip1Id = getResources().getIdentifier("unifysdk_auth_tip1", "id", getPackageName());
        imgTip1 = contentView.findViewById(tip1Id);

        int tip2Id = getResources().getIdentifier("unifysdk_auth_tip2", "id", getPackageName());
        imgTip2 = contentView.findViewById(tip2Id);

        int tip3Id = getResources().getIdentifier("unifysdk_auth_tip3", "id", getPackageName());
        imgTip3 = contentView.findViewById(tip3Id);

        int tip4Id = getResources().getIdentifier("unifysdk_auth_tip4", "id", getPackageName());
        imgTip4 = contentView.findViewById(tip4Id);

        int bottomLayoutId = getResources().getIdentifier("unifysdk_auth_tiplayout_bottom", "id", getPackageName());
        layoutBottomTip = contentView.findViewById(bottomLayoutId);

        int bottomTip1Id = getResources().getIdentifier("unifysdk_auth_bottom_tip1", "id", getPackageName());
        imgBottomTip1 = contentView.findViewById(bottomTip1Id);

        int bottomTip2Id = getResources().getIdentifier("unifysdk_auth_bottom_tip2", "id", getPackageName());
        imgBottomTip2 = contentView.findViewById(bottomTip2Id);

        int bottomTip3Id = getResources().getIdentifier("unifysdk_auth_bottom_tip3", "id", getPackageName());
        imgBottomTip3 = contentView.findViewById(bottomTip3Id);

        int bottomTip4Id = getResources().getIdentifier("unifysdk_auth_bottom_tip4", "id", getPackageName());
        imgBottomTip4 = contentView.findViewById(bottomTip4Id);

        //设置背景图片
        layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));

        //设置logo加载页显隐
        if (isShowLogoLayout) {
            layoutLogo.setVisibility(View.VISIBLE);

            //是否显示logo及宽高
            if (isShowLogoView) {
                imgLogo.setVisibility(View.VISIBLE);
                // The logo size comes from the config in pixels, which assumes the logo's parent
                // is a LinearLayout, as the cast requires.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
                lp.width = logoViewWidth;
                lp.height = logoViewHeight;
                imgLogo.setLayoutParams(lp);
                // getAssetsDrawable returns null if the asset is missing, which clears the image
                // instead of throwing.
                imgLogo.setImageDrawable(getAssetsDrawable("unifysdk_auth_logo.png"));
            } else {
                imgLogo.setVisibility(View.INVISIBLE);
            }

            //是否显示tip，及显示位置
            if (isShowTipLayout) {
                // Whichever row is shown is the one startTipAnim animates; the other is GONE so it
                // takes no space.
                if ("bottom".equals(tipLayoutGravity)) {
                    layoutBottomTip.setVisibility(View.VISIBLE);
                    layoutTip.setVisibility(View.GONE);
                    startTipAnim(layoutBottomTip);
                } else {
                    layoutTip.setVisibility(View.VISIBLE);
                    layoutBottomTip.setVisibility(View.GONE);
                    startTipAnim(layoutTip);
                }
            } else {
                layoutTip.setVisibility(View.INVISIBLE);
                layoutBottomTip.setVisibility(View.INVISIBLE);
            }
        } else {
            // With the logo layout hidden, both tip rows are GONE, but the animation still starts
            // on the bottom row because its timer is what triggers the permission or auth step.
            layoutLogo.setVisibility(View.INVISIBLE);
            layoutTip.setVisibility(View.GONE);
            layoutBottomTip.setVisibility(View.GONE);
            startTipAnim(layoutBottomTip);
        }
    }

    //初始化指引配置
    private void initGuideConfig() {
        // Resets the tick counter and the auth flag so the five-tick countdown and the single auth
        // call start fresh.
        animSize = 0;
        isRunChannelAuth = false;
        InputStream is = null;
        try {
            Properties pro = new Properties();
            //读取指引配置文件
            is = getResources().getAssets().open("unifysdk_guide_res/unifysdk_guide_config.ini");
            // Properties.get returns null for a missing key, and toString on it throws; the catch
            // below then skips every remaining key.
            pro.load(is);
            //设置背景
            backGroundDrawableName = pro.get("BackGroundDrawable").toString();
            // parseBoolean is case-insensitive and yields false for anything other than "true".
            isShowLogoLayout = Boolean.parseBoolean(pro.get("IsShowLogoLayout").toString());
            isShowLogoView = Boolean.parseBoolean(pro.get("IsShowLogoView").toString());
            isShowTipLayout = Boolean.parseBoolean(pro.get("IsShowTipLayout").toString());
            tipLayoutGravity = pro.get("TipLayoutGravity").toString();
            // Example: LogoViewWidth=100 becomes 100 dp scaled by the screen density; a
            // non-numeric value throws NumberFormatException and leaves both sizes at 0.
            logoViewWidth = ScreenUtil.dip2px(this, Integer.parseInt(pro.get("LogoViewWidth").toString()));
            logoViewHeight = ScreenUtil.dip2px(this, Integer.parseInt(pro.get("LogoViewHeight").toString()));
        } catch (Exception e) {
            Log.e("Unify_LOG", e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //设置横竖屏背景
        if (UnifySuperSDK.getScreenType() == ScreenType.SCREEN_LAND) {
            // The background depends only on orientation, so landscape and portrait each need
            // their own image under unifysdk_guide_res.
            backGroundDrawableName = "unifysdk_auth_background_land.png";
        } else {
            backGroundDrawableName = "unifysdk_auth_background_port.png";
        }
    }

    //从Assets文件夹读取图片数据,并以Drawable返回
    final Drawable getAssetsDrawable(String drawableName) {
        InputStream is = null;
        try {
            AssetManager am = getResources().getAssets();
            is = am.open("unifysdk_guide_res/" + drawableName);
            // The drawable is decoded before the finally block closes the stream, so closing does
            // not affect the result.
            return Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // Reached on any failure, including OutOfMemoryError while decoding; callers pass the null
        // on to the views.
        return null;
    }

    /**
     * 开始tip动画
     */
    private void startTipAnim(View view) {
        // The id tells the handler which row to animate; a view matching neither row changes no
        // dots but still counts ticks.
        final int id = view.getId();
        timer = new Timer();
        // The no-argument Handler binds to the calling thread's Looper; since this runs from
        // onCreate, handleMessage runs on the UI thread and may touch views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both images are decoded from assets again on every tick.
                Drawable darkDrawable = getAssetsDrawable("unifysdk_auth_tip_dark.png");
                Drawable orangeDrawable = getAssetsDrawable("unifysdk_auth_tip_orange.png");

                // Exactly one dot is orange per tick: positions 0,1,2,3 highlight tip1 to tip4.
                if (id == layoutTip.getId()) {
                    if (animPosition == 0) {
                        imgTip1.setImageDrawable(orangeDrawable);
                        imgTip2.setImageDrawable(darkDrawable);
                        imgTip3.setImageDrawable(darkDrawable);
                        imgTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 1) {
                        imgTip1.setImageDrawable(darkDrawable);
                        imgTip2.setImageDrawable(orangeDrawable);
                        imgTip3.setImageDrawable(darkDrawable);
                        imgTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 2) {
                        imgTip1.setImageDrawable(darkDrawable);
                        imgTip2.setImageDrawable(darkDrawable);
                        imgTip3.setImageDrawable(orangeDrawable);
                        imgTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 3) {
                        imgTip1.setImageDrawable(darkDrawable);
                        imgTip2.setImageDrawable(darkDrawable);
                        imgTip3.setImageDrawable(darkDrawable);
                        imgTip4.setImageDrawable(orangeDrawable);
                    }
                } else if (id == layoutBottomTip.getId()) {
                    if (animPosition == 0) {
                        imgBottomTip1.setImageDrawable(orangeDrawable);
                        imgBottomTip2.setImageDrawable(darkDrawable);
                        imgBottomTip3.setImageDrawable(darkDrawable);
                        imgBottomTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 1) {
                        imgBottomTip1.setImageDrawable(darkDrawable);
                        imgBottomTip2.setImageDrawable(orangeDrawable);
                        imgBottomTip3.setImageDrawable(darkDrawable);
                        imgBottomTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 2) {
                        imgBottomTip1.setImageDrawable(darkDrawable);
                        imgBottomTip2.setImageDrawable(darkDrawable);
                        imgBottomTip3.setImageDrawable(orangeDrawable);
                        imgBottomTip4.setImageDrawable(darkDrawable);
                    } else if (animPosition == 3) {
                        imgBottomTip1.setImageDrawable(darkDrawable);
                        imgBottomTip2.setImageDrawable(darkDrawable);
                        imgBottomTip3.setImageDrawable(darkDrawable);
                        imgBottomTip4.setImageDrawable(orangeDrawable);
                    }
                }
                animSize++;
                // Wraps after 3, so ticks one to five highlight dots 1,2,3,4,1.
                if (animPosition >= 3) {
                    animPosition = 0;
                } else {
                    animPosition++;
                }

                //判断动画是否执行完成
                Log.i("Unify_LOG", "animSize:" + animSize + "      animRefreshSum:" + animRefreshSum + "      isRunChannelAuth:" + isRunChannelAuth);
                // From the fifth tick on, each tick tries to proceed until auth has started;
                // isStar stops the permission request from starting twice.
                if (animSize >= animRefreshSum) {
                    if (!isRunChannelAuth) {
                        //申请权限
                        if (mPermissions != null && mPermissions.length != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                                && mPermissioner != null ) {
                            // In the permission path isRunChannelAuth stays false until onSuccess
                            // calls auth(), so ticks keep reaching this check until then.
                            if (!mPermissioner.isStar()) {
                                mPermissioner.star(true);
                            }
                        } else {
                            //执行渠道授权
                            auth();
                        }
                    }
                }
            }
        };

        // The TimerTask runs on the Timer's background thread and only posts a message; the view
        // work happens in the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 200);
    }

    //渠道授权方法
    final void auth() {
        // Each outcome stops the ticks before finishing, so no tick can call auth() again after
        // the result.
        AuthManager.getInstance().authenticate(this, new UnifyAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                finish();
                // The result goes to the secondary callback only after finish() has been called on
                // this screen.
                AuthCallBackHolder.getInstance().getSecondaryAuthCallBack().onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                finish();
                AuthCallBackHolder.getInstance().getSecondaryAuthCallBack().onAuthFailed();
            }
        });
        // Set after authenticate returns, so later ticks skip the auth branch even while the
        // result is pending.
        isRunChannelAuth = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed without calling super, so the user cannot leave the screen during
        // authorization.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写该方法，需要添加以下代码块
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded so the Permissioner can decide between onSuccess and onFail.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissioner != null) {
            // for Receive PudPermission Callback!
            mPermissioner.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // for Receive PudPermission Callback!
        if (mPermissioner != null){
            // Lets the Permissioner re-check its state when the user returns, for example from a
            // settings screen.
            mPermissioner.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed before auth or the permission step answers stops its tick here.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded like the permission result, since the Permissioner may start another activity
        // and wait for its result.
        super.onActivityResult(requestCode, resultCode, data);
        // for Receive PudPermission Callback!
        if (mPermissioner != null) {
            mPermissioner.onActivityResult(requestCode,resultCode,data);
        }
    }

    //权限允许后回调
    @Override
    public void onSuccess() {
        // Permissions granted: channel auth begins, and it sets isRunChannelAuth so later ticks
        // stop.
        auth();
    }

    //权限拒绝后回调该方法
    @Override
    public void onFail() {
        //关闭动画
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // The screen closes without running channel auth; the failure is reported only if a
        // secondary callback is registered.
        finish();
        //设置认证结果
        if(AuthCallBackHolder.getInstance().getSecondaryAuthCallBack() != null) {
            AuthCallBackHolder.getInstance().getSecondaryAuthCallBack().onAuthFailed();
        }
    }
}
