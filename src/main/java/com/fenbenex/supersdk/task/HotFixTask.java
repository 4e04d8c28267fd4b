/*
 * Unzips the hot-fix package in the background. Every entry is written into the same directory
 * under its stored name. The result is true only when all entries are written and the zip is then
 * deleted. An IO error stops the unzip with false and keeps the zip, so a later run finds it
 * again.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.pudding.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded fix package (YD_FIX_ZIP_NAME in the app's YD_FIX_DIR) next to itself, where
 * it yields YD_FIX_NAME and YD_RES_NAME, then removes the package. Does nothing when there is none.
 */
public class HotFixTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;

    public HotFixTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File fixDir = new File(context.getFilesDir(), UnifySuperConstants.YD_FIX_DIR);
        File zip = new File(fixDir, UnifySuperConstants.YD_FIX_ZIP_NAME);
        if (!zip.isFile()) {
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are taken as relative paths under fixDir, so nested names create
                // subfolders.
                File target = new File(fixDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are made for files as well, since a zip may list a file before its
                // directory entry, or with no directory entry at all.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            Logger.e("HotFixTask: " + e.getMessage());
            return false;
        }
        // Returns the result of delete, so a package that cannot be removed reports false even
        // after a full unpack.
        return zip.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
