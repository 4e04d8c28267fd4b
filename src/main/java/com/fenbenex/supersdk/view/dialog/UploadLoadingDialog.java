/*
 * Shows a loading dialog with a message line under an image that plays the animation set as its
 * background. onCreate inflates the layout, finds both views by resource name and then starts the
 * animation; setMsg may be called before the dialog is shown.
 */
package com.fenbenex.supersdk.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenex.supersdk.base.BaseDialog;

public class UploadLoadingDialog extends BaseDialog{

	private ImageView mIvLoading;
	private TextView mTvMsg;
	private AnimationDrawable mAnim;
    private View contentView;

	public UploadLoadingDialog(Context context){
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int contentViewId = mContext.getResources().getIdentifier("unifysdk_upload_loading_view", "layout", this.getContext().getPackageName());
        contentView = LayoutInflater.from(getContext()).inflate(contentViewId, null);
		this.setContentView(contentView);
		initView();
		initData();
	}

	private void initView() {
        int ivAndroidId = mContext.getResources().getIdentifier("unifysdk_upload_loading_iv", "id", this.getContext().getPackageName());
        int tvAndroidId = mContext.getResources().getIdentifier("unifysdk_upload_loading_tv", "id", this.getContext().getPackageName());

        mIvLoading = contentView.findViewById(ivAndroidId);
		mTvMsg = contentView.findViewById(tvAndroidId);
	}

	private void initData() {
		// The image's background must be an AnimationDrawable; it starts playing as soon as the
		// dialog is created.
		mAnim = (AnimationDrawable) mIvLoading.getBackground();
		mAnim.start();
	}

	public void setMsg(String msg){
		// A null message shows the default loading text.
		if(msg == null){
			msg = "加载中...";
		}
		// Before the first show the views do not exist yet; create() builds them without showing.
		if (mTvMsg == null) {
			create();
		}
		mTvMsg.setText(msg);
	}

}
