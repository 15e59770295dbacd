// Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader): downloads the URL
// over HttpURLConnection into dirPath/fileName (through a ".temp" file) on the worker thread; the
// start, done and error callbacks run on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnDownloadListener onDownloadListener;
    private volatile boolean cancelled;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        // Ids here count up from 1 with each start; the library derives the id from the URL,
        // folder and file name, so the same three give the same id.
        return PRDownloader.enqueue(this, this::download);
    }

    public void cancel() {
        cancelled = true;
    }

    private void download() {
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        File temp = new File(builder.dirPath, builder.fileName + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setReadTimeout(builder.readTimeout);
            connection.setConnectTimeout(builder.connectTimeout);
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new IOException("HTTP " + code);
                }
                new File(builder.dirPath).mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (cancelled) {
                temp.delete();
                return;
            }
            if (!temp.renameTo(new File(builder.dirPath, builder.fileName))) {
                throw new IOException("cannot rename " + temp);
            }
            post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            temp.delete();
            // This Error carries no server or connection flag and no response code, which the
            // library's Error gives.
            post(() -> onDownloadListener.onError(new Error()));
        }
    }

    /** Runs on the main thread unless the request has been cancelled by then. */
    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
