/*
 * A centred vertical panel with a spinner, an image and a message, built in code and starting
 * hidden. Every show variant goes through show, which makes the panel visible and sets all three
 * children. A new state therefore never keeps the spinner, image or text of the previous one. hide
 * hides the whole panel without touching its children.
 */
package com.norlatro.layout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state of a page with no content to show: loading (a spinner), no data (an optional image)
 * or an error, each with a message. Hidden until one is shown.
 */
public class EmptyLayout extends LinearLayout {
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // An opaque ARGB colour: alpha FF with equal grey channels.
        messageView.setTextColor(0xFF666666);
        // Children stack top to bottom: spinner, image, message.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void showLoadingView() {
        showLoadingView("加载中...");
    }

    public void showLoadingView(String message) {
        // No image is passed, so loading always shows the spinner and text only.
        show(true, null, message);
    }

    public void showNoDataView() {
        showNoDataView("暂无数据");
    }

    public void showNoDataView(String message) {
        showNoDataView(message, null);
    }

    public void showNoDataView(String message, Drawable drawable) {
        // Not loading, so the spinner is hidden. A null drawable also hides the image.
        show(false, drawable, message);
    }

    public void showErrorView() {
        show(false, null, "加载失败");
    }

    /**
     * Changes only the text, not the visibility or the state shown.
     */
    public void setErrMessage(String message) {
        messageView.setText(message);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * For example, showNoDataView("x", d) after showLoadingView hides the spinner, shows d and
     * replaces the loading text with "x".
     */
    private void show(boolean loading, Drawable drawable, String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
        messageView.setText(message);
    }
}
