/*
 * Base fragment holding a shared title bar and an EmptyLayout for loading, error and no-data
 * states. findViews works on rootView, which a subclass must assign first, and looks up each view
 * by resource name through ReflectResource. Every setter and show method checks its view for null
 * before using it. onActivityCreated sets needsReload so that the following onResume calls
 * onLazyLoad once, and onDestroyView detaches rootView from its parent.
 */
package com.norlatro.layout.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.norlatro.layout.widget.EmptyLayout;

public class BaseSimpleFragment extends Fragment{
    protected EmptyLayout emptyLayout;
    public ImageView backImage;
    public ImageView backAllImage;
    public TextView titleView;
    public ImageView titleRightImage;
    public TextView rightText;
    public ImageView rightImage;
    public View rootView;
    /**
     * True from each onActivityCreated until the next onResume. This makes onLazyLoad run once per
     * view creation rather than on every resume.
     */
    public boolean needsReload = false;

    public void showNoDataWithIcon(String message, Drawable drawable) {
        if (emptyLayout != null)
            emptyLayout.showNoDataView(message, drawable);
    }

    public void setRightText(String text) {
        if (rightText == null)
            return;
        rightText.setVisibility(View.VISIBLE);
        // Appending "" turns a null argument into the text "null" rather than passing null to
        // setText.
        rightText.setText(text + "");
    }

    public void hideEmptyLayout() {
        if (emptyLayout != null)
            emptyLayout.hide();
    }

    protected void findViews() {
        if (rootView ==null)return;

        // Views are found by name in the SDK's resources, not by generated ids; the setters below
        // each test their field for null before touching it.
        emptyLayout = (EmptyLayout) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_empty_layout");
        backImage = (ImageView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_img_back");
        backAllImage = (ImageView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_tv_back_all");
        titleView = (TextView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_tv_title");
        titleRightImage = (ImageView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_tv_title_right_img");
        rightText = (TextView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_tv_right");
        rightImage = (ImageView) ReflectResource.getInstance(getContext()).getWidgetView(rootView,"mixsdk_img_right");
    }

    public void showLoadingView() {
        if (emptyLayout != null) {
            emptyLayout.showLoadingView();
        }
    }

    public void showLoadFailed() {
        if (emptyLayout != null) {
            emptyLayout.showErrorView();
            // The message is set after switching to the error view. showNetworkError uses the same
            // pair of calls with the no-network text.
            emptyLayout.setErrMessage("呃，数据加载失败~\n点击页面重试");
        }
    }

    public void showNoDataView() {
        if (emptyLayout != null) {
            emptyLayout.showNoDataView();
        }
    }

    public void showNetworkError() {
        if (emptyLayout != null) {
            emptyLayout.showErrorView();
            emptyLayout.setErrMessage("暂无网络\n点击页面重试");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        needsReload = true;
    }

    /**
     * Empty hook for subclasses to load data. It is called from onResume only while needsReload is
     * set.
     */
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After a successful detach rootView is null, so findViews returns early until a subclass
        // assigns a new root view.
        detachRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            onLazyLoad();
        }
        // Cleared after the check, so later resumes, e.g. returning from another screen, do not
        // load again.
        needsReload = false;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        if (backImage == null)
            return;
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(listener);

    }

    public void setTitle(String title) {
        if (titleView == null)
            return;
        titleView.setVisibility(View.VISIBLE);
        // As in setRightText, a null title shows as the text "null".
        titleView.setText(title + "");
    }


    public void showNoDataMessage(String message) {
        if (emptyLayout != null)
            emptyLayout.showNoDataView(message);
    }

    public void setRightTextAction(String text, View.OnClickListener onClickListener) {
        if (rightText == null)
            return;
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text + "");
        // The listener replaces any earlier one set on the right text.
        rightText.setOnClickListener(onClickListener);
    }

    public void setRightImage(String imageName) {
        if (rightImage == null)
            return;
        rightImage.setVisibility(View.VISIBLE);
        // imageName is a drawable resource name resolved through ReflectResource, the same way as
        // the view names in findViews.
        rightImage.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable(imageName));
    }

    public void showLoadingMessage(String message) {
        if (emptyLayout != null) {
            emptyLayout.showLoadingView(message);
        }
    }

    public void setRightImageAction(String imageName, View.OnClickListener onClickListener) {
        if (rightImage == null)
            return;
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable(imageName));
        // Shows the image and sets its click listener in one call; a null rightImage makes this a
        // no-op.
        rightImage.setOnClickListener(onClickListener);
    }


    /**
     * Each branch removes rootView through its parent as a ViewGroup subclass and then clears the
     * field. If there is no parent, or the parent is not a ViewGroup, rootView keeps its value.
     */
    public void detachRootView() {
        if (rootView != null && rootView.getParent() != null) {
            if (rootView.getParent() instanceof ViewPager) {
                ((ViewPager) rootView.getParent()).removeView(rootView);
                rootView = null;
            } else if (rootView.getParent() instanceof LinearLayout) {
                ((LinearLayout) rootView.getParent()).removeView(rootView);
                rootView = null;
            } else if (rootView.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) rootView.getParent()).removeView(rootView);
                rootView = null;
            } else if (rootView.getParent() instanceof FrameLayout) {
                ((FrameLayout) rootView.getParent()).removeView(rootView);
                rootView = null;
            } else if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
                rootView = null;
            } else if (rootView.getParent() instanceof TabHost) {
                ((TabHost) rootView.getParent()).removeView(rootView);
                rootView = null;
            }
        }
    }
}
