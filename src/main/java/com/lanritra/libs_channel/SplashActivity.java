package com.lanritra.libs_channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanritra.basicprj.utils.FileUtil;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.callback.QGCallBack;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The privacy dialog gates startup. Accepting opens the main activity; declining finishes
        // this activity and ends the process.
        QGManager.showPrivace(this, new QGCallBack() {
            @Override
            public void onSuccess() {
                startMain();
            }

            @Override
            public void onFailed(String s) {
                finish();
                System.exit(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startMain() {

        // The main activity class name is read from the assets config. finish comes after
        // startActivity, so the splash does not stay in the back stack. A missing or unknown name
        // is logged and closes the splash.
        String main_activity_name= FileUtil.getStrConfigFassets(this,"MAIN_ACTIVITY_NAME");
        try {
            Class classMain=Class.forName(main_activity_name);
            startActivity(new Intent(this, classMain));
            finish();
        } catch (ClassNotFoundException | NullPointerException e) {
            Log.e("SplashActivity", "MAIN_ACTIVITY_NAME not found: " + main_activity_name, e);
            finish();
        }
    }
}
