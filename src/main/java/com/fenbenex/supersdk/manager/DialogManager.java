package com.fenbenex.supersdk.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.fenbenex.supersdk.model.bean.UpdataResponse;
import com.fenbenex.supersdk.view.dialog.UpdataDialog;
import com.fenbenex.supersdk.view.dialog.UploadLoadingDialog;

public class DialogManager {

    private static DialogManager instance;

    /**
     * The dialogs are static, so there is at most one of each kind for the whole process.
     */
    private static UpdataDialog updateDialog;
    private static UploadLoadingDialog loadingDialog;
    private static ProgressDialog progressDialog;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (null == instance) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void showUpdateDialog(Context context, UpdataResponse res) {
        // A previous update dialog is closed before a new one takes its place.
        if (updateDialog != null) {
            // Its listener would otherwise run after this and close the new dialog.
            updateDialog.setOnDismissListener(null);
            dismissUpdateDialog();
        }
        updateDialog = new UpdataDialog(context, res);
        updateDialog.show();
        // When the user closes the dialog, the listener clears the static reference.
        updateDialog.setOnDismissListener(new UpdateDismissListener(this));
    }

    public void dismissUpdateDialog() {
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        updateDialog = null;
    }

    public void showLoadingDialog(Context context) {
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }
        loadingDialog = new UploadLoadingDialog(context);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public ProgressDialog showProgressDialog(Context context, String msg) {
        // An existing progress dialog of the same screen is reused as is. The message is set only
        // when it is created, so a new msg is ignored until dismissProgressDialog runs. One made for
        // another screen is not reused, since that screen's window may be gone.
        if (progressDialog == null || ((ContextWrapper) progressDialog.getContext()).getBaseContext() != context) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("提示");
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
