/*
 * Acts as the host's launched activity, with a single TextView carrying a fixed label as its whole
 * content.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The example host's main activity, named by MAIN_ACTIVITY_NAME in assets/basicprj_config.properties. */
public class BasicprjMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("basicprj game");
        setContentView(textView);
    }
}
