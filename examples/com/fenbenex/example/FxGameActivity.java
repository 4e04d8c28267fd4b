package com.fenbenex.example;

import android.app.Activity;

/** The fx host's game screen in the example. */
public class FxGameActivity extends Activity {
}
