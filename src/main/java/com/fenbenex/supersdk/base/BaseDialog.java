/*
 * Abstract Dialog base that stores its constructor context for subclasses.
 */
package com.fenbenex.supersdk.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs; keeps the context they were created with.
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Set once in the constructor, to the same context Dialog was given.
     */
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }
}
