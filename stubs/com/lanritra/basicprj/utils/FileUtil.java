// Stand-in for the basicprj host framework's file helper (outside code): reads key=value lines from
// the host config file assets/basicprj_config.properties.
package com.lanritra.basicprj.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FileUtil {
    private static final String CONFIG_FILE = "basicprj_config.properties";

    /** Returns the value of key in the host config file, or null when the file or the key is missing. */
    public static String getStrConfigFassets(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
