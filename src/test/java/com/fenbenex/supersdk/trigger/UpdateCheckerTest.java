/*
 * Tests the update path the SDK runs during authentication: the UpdataDialog offered when the
 * backend publishes a newer release, its download button with the mobile-network prompt, the MD5
 * check before the package installer starts, and the hot-fix zip unpacked both when the backend
 * refuses and when a back-door asset lets the check go on. It also covers the loading and progress
 * dialogs DialogManager keeps. Dialogs are found as ShadowDialog's latest dialog, and views are
 * found by resource name because their ids come from the app's resources at run time.
 */
package com.fenbenex.supersdk.trigger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenex.supersdk.DeepAccessTestBase;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.auth.AuthManager;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.manager.DialogManager;
import com.fenbenex.supersdk.model.bean.UpdataResponse;
import com.fenbenex.supersdk.view.dialog.UpdataDialog;
import com.fenbenex.supersdk.view.dialog.UploadLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest extends DeepAccessTestBase {
    /**
     * The backend serves these bytes as the release package, and downloaded files are compared
     * against them.
     */
    private static final byte[] APK = "release 2.0.0 package".getBytes();
    /**
     * Result codes from UpdateChecker callbacks, in arrival order.
     */
    private final List<Integer> results = new ArrayList<>();

    /**
     * Publishes release 2.0.0 and runs authentication, then waits for a new UpdataDialog; the
     * dialog showing beforehand is remembered so that a stale update dialog is not taken for the
     * offered one.
     */
    private UpdataDialog offerUpdate() {
        UnifySuperSDK.onCreate(activity);
        backend.setRelease("2.0.0", "2.0.0: new maps", APK);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AuthManager.getInstance().authenticate(activity, events);
        return (UpdataDialog) Await.value(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog
                && ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
    }

    /**
     * Resolves the id from its name at run time instead of a generated constant.
     */
    private <T extends View> T view(UpdataDialog dialog, String id) {
        return dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void offeredUpdateShowsItsReadmeAndHoldsTheAuth() {
        // A stale update dialog is shown first, so offerUpdate has to tell the offered dialog
        // apart from it.
        DialogManager.getInstance().showUpdateDialog(activity, new UpdataResponse());
        UpdataDialog dialog = offerUpdate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("2.0.0: new maps", ((TextView) view(dialog, "unifysdk_updata_content")).getText().toString());
        // No callback has fired, because authentication waits on the offered update.
        assertEquals("[]", events.calls.toString());
    }

    @Test
    public void downloadAsksOnMobileNetworkChecksMd5AndStartsTheInstaller() throws Exception {
        UpdataDialog dialog = offerUpdate();
        // No network is configured here, so Robolectric's default mobile connection makes the
        // download ask before starting.
        view(dialog, "unifysdk_updata_download").performClick();
        // The latest dialog is the confirmation shown on top of the update dialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer is started through the application, so it is read from the application's
        // shadow.
        Intent install = Await.value(() -> shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The name comes from the intent's URI and is resolved under the SDK's download directory,
        // which also checks that the file landed there.
        File apk = new File(UpdataDialog.getApkDownloadPath(activity), new File(install.getData().getPath()).getName());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // The download button is visible again once the download ends.
        assertEquals(View.VISIBLE, view(dialog, "unifysdk_updata_download").getVisibility());
    }

    @Test
    public void wrongMd5InstallsNothingAndNoNetworkDownloadsNothing() throws Exception {
        UpdataDialog offered = offerUpdate();
        UpdataResponse response = new UpdataResponse();
        response.setReleaseUrl(backend.url() + "/release/update-2.0.0.apk");
        // The MD5 is set by hand instead of coming from the backend's release, and the test
        // expects the file to be downloaded but no installer started.
        response.setReleaseMd5("00000000000000000000000000000000");
        DialogManager.getInstance().showUpdateDialog(activity, response);
        UpdataDialog dialog = (UpdataDialog) ShadowDialog.getLatestDialog();
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        // Wi-Fi is connected, so the download starts without the mobile-network prompt.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        view(dialog, "unifysdk_updata_download").performClick();
        // The button coming back and the loading image hiding mark the end of the download
        // attempt.
        Await.until(() -> view(dialog, "unifysdk_updata_download").getVisibility() == View.VISIBLE
                && view(dialog, "unifysdk_updata_loading_img").getVisibility() == View.GONE);
        // The file is named after the response's MD5 and is kept even though the install is
        // skipped.
        File apk = new File(UpdataDialog.getApkDownloadPath(activity), response.getReleaseMd5() + ".apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        // Showing the second update dialog dismissed the first.
        assertFalse(offered.isShowing());

        // With no active network, clicking download only shows a toast and fetches nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        view(dialog, "unifysdk_updata_download").performClick();
        assertEquals("无网络，无法下载!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotUpdateRefusalFailsAndBackDoorGoesStraightOnBothUnpackingTheFix() throws Exception {
        File dir = new File(activity.getFilesDir(), UnifySuperConstants.YD_FIX_DIR);
        dir.mkdirs();
        File fix = new File(dir, UnifySuperConstants.YD_FIX_ZIP_NAME);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(fix))) {
            out.putNextEntry(new ZipEntry(UnifySuperConstants.YD_FIX_NAME));
            out.write("patch".getBytes());
        }
        backend.stop();
        backend = serve("another-key");
        UnifySuperSDK.onCreate(activity);
        new UpdateChecker(activity).checkUpdate((code, data) -> results.add(code), "1.0.0", "116jh");
        // Waits for both a result and the zip's removal.
        Await.until(() -> !results.isEmpty() && !fix.exists());
        assertEquals(Integer.valueOf(2), results.get(0));
        assertEquals("patch", new String(Files.readAllBytes(new File(dir, UnifySuperConstants.YD_FIX_NAME).toPath())));

        File zip = File.createTempFile("backdoor", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/MixBackDoor.ini"));
            out.write("HotFixFromPlatform=true\n".getBytes());
        }
        // AssetManager's constructor and addAssetPath are hidden from the public SDK, so
        // reflection is used to load the zip's assets folder.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getPath());
        Resources resources = new Resources(assets, activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration());
        // Only getResources is overridden, so the back-door file is read through these resources
        // and everything else comes from the activity.
        Context backDoor = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        new UpdateChecker(backDoor).checkUpdate((code, data) -> results.add(code), "1.0.0", "116jh");
        Await.until(() -> results.size() == 2);
        assertEquals(Integer.valueOf(1), results.get(1));
    }

    @Test
    public void loadingDialogShowsItsAnimationUntilDismissed() {
        // While the loading dialog shows, its frame animation runs, and dismissing it through
        // DialogManager closes that same instance.
        DialogManager.getInstance().showLoadingDialog(activity);
        UploadLoadingDialog dialog = (UploadLoadingDialog) ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(activity.getResources().getIdentifier("unifysdk_upload_loading_iv", "id", activity.getPackageName()));
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        DialogManager.getInstance().dismissLoadingDialog();
        assertFalse(dialog.isShowing());

        // A dialog built directly with a null message shows the default loading text once it is
        // shown.
        UploadLoadingDialog early = new UploadLoadingDialog(activity);
        early.setMsg(null);
        early.show();
        TextView message = early.findViewById(activity.getResources().getIdentifier("unifysdk_upload_loading_tv", "id", activity.getPackageName()));
        assertEquals("加载中...", message.getText().toString());
        early.dismiss();
    }

    @Test
    public void progressDialogOfAClosedScreenIsNotShownAgain() {
        // A progress dialog cancelled on an activity that was then destroyed is not reused, so
        // DialogManager creates a fresh one; asking again while that one shows returns the same
        // instance.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ProgressDialog cancelled = DialogManager.getInstance().showProgressDialog(first.get(), "正在跳转安全支付...");
        cancelled.cancel();
        first.pause().stop().destroy();
        ProgressDialog shown = DialogManager.getInstance().showProgressDialog(activity, "正在登录中....");
        assertNotSame(cancelled, shown);
        assertTrue(shown.isShowing());
        assertSame(shown, DialogManager.getInstance().showProgressDialog(activity, "正在登录中...."));
    }
}
