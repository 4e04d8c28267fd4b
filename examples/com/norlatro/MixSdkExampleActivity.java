/*
 * Hosts MixSdkExampleFragment as the whole content view. The fragment is added with commitNow only
 * on a fresh start, since on re-creation the fragment manager restores it itself.
 */
package com.norlatro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** The host page of the example: shows MixSdkExampleFragment. */
public class MixSdkExampleActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MixSdkExampleFragment()).commitNow();
        }
    }
}
