/*
 * Builds a plain dialog entirely in code: a vertical white panel with a bold title, a grey message
 * and a row of two equal-weight buttons. Layout sizes come from the display density, and the
 * cancel button hides itself when it has no text. Callers can reach the message view and confirm
 * button to change them after construction.
 */
package com.norlatro.layout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and one or two buttons. The cancel button shows only with a cancel text; each
 * button only runs its listener, which dismisses the dialog itself. Back does not close it.
 */
public class MessageDialog extends Dialog {
    private final TextView titleView;
    /**
     * Public so callers can change the message after the dialog is built.
     */
    public final TextView messageView;
    private final Button cancelButton;
    public final Button confirmButton;

    public MessageDialog(Context context, String title, String message, String cancelText,
                         String confirmText, View.OnClickListener cancelListener,
                         View.OnClickListener confirmListener) {
        super(context);
        // Must run before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Also stops touches outside the dialog from dismissing it.
        setCancelable(false);
        // Converts 16dp to pixels, truncating toward zero. At density 1.5 this gives 24 px, and at
        // 2.0 it gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setText(cancelText);
        // Null or empty text hides the cancel button. Because it is GONE, it takes no space, so
        // the confirm button, with width 0 and weight 1, fills the whole row.
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(cancelListener);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        confirmButton = new Button(context);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(confirmListener);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }
}
