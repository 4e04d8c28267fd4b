/*
 * Abstract holder of a Context for subclasses; it starts nothing itself.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;

/**
 * Base of the triggers that start request tasks with a context.
 */
public abstract class BaseTask {
    protected Context context;

    public BaseTask(Context context) {
        this.context = context;
    }
}
