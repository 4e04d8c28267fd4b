// Stand-in for the pudding resource loader (outside code): finds views and drawables by resource name in the app's package.
package com.pudding.resloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ReflectResource {
    private static ReflectResource instance;

    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static synchronized ReflectResource getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ReflectResource(application);
        }
        return instance;
    }

    /**
     * The view under root with the id of that name; null when the app has no such id or root
     * holds no such view.
     */
    public View getWidgetView(View root, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /**
     * The drawable of that name; null when there is none.
     */
    public Drawable getDrawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
