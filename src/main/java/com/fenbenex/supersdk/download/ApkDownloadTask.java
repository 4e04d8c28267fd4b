/*
 * Streams the file at url to path on a background thread, then hashes it to check md5. Chunk
 * progress goes through publishProgress to onProgressUpdate, and the final code goes to
 * onPostExecute, so the callback is only called on the main thread. The path comes back with the
 * final code, whatever that code is.
 */
package com.fenbenex.supersdk.download;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.pudding.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads the update package to path, reporting to the callback: code 1 with "read&total" for
 * each chunk read, 2 when the file is complete and its MD5 equals md5, 4 on a download error,
 * 5 when the MD5 differs.
 */
public class ApkDownloadTask extends AsyncTask<Void, String, Integer> {
    private String url;
    private String path;
    private String md5;
    private UnifyRequestCallBack callBack;

    public ApkDownloadTask(Context context, String url, String path, String md5, UnifyRequestCallBack callBack) {
        this.url = url;
        this.path = path;
        this.md5 = md5;
        this.callBack = callBack;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        File file = new File(path);
        // Makes the parent directories so the output file can be opened.
        file.getParentFile().mkdirs();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any status other than 200 is reported as a download error, 4.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 4;
            }
            // getContentLength gives -1 when the server sends no length, so total in the progress
            // string may be -1.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per chunk. The partial file is left on disk, and after cancel
                    // AsyncTask calls onCancelled instead of onPostExecute, so the callback gets
                    // no final code.
                    if (isCancelled()) {
                        return 4;
                    }
                    out.write(buffer, 0, read);
                    // Sends the bytes of this chunk, not a running sum. For example, a full buffer
                    // of a 1048576-byte file gives "8192&1048576", so the callback must add the
                    // chunks up itself.
                    publishProgress(read + "&" + total);
                }
            }
            // A null md5 always yields 5, even for a complete file; the comparison ignores case,
            // so an upper-case hex digest matches.
            return md5 != null && md5.equalsIgnoreCase(fileMd5(file)) ? 2 : 5;
        } catch (Exception e) {
            Logger.e("ApkDownloadTask: " + e.getMessage());
            return 4;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        callBack.onResponse(1, null, values[0]);
    }

    @Override
    protected void onPostExecute(Integer code) {
        callBack.onResponse(code, null, path);
    }

    /**
     * Reads the file in 8 KB chunks and returns the digest as 32 lower-case hex characters.
     */
    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
