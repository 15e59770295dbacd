// Stand-in for PRDownloader (com.mindorks.android:prdownloader), a file downloader: each started
// request downloads its URL into its folder and file name on a worker thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static ExecutorService executor;
    private static final List<DownloadRequest> requests = new ArrayList<>();
    private static int lastId;

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName)
                .setReadTimeout(config.getReadTimeout())
                .setConnectTimeout(config.getConnectTimeout());
    }

    /** Called by DownloadRequest.start: runs the download on the worker thread and returns the request id. */
    public static synchronized int enqueue(DownloadRequest request, Runnable download) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        requests.add(request);
        executor.execute(() -> {
            download.run();
            synchronized (PRDownloader.class) {
                requests.remove(request);
            }
        });
        return ++lastId;
    }

    /** Cancels every request that has not finished; a cancelled request calls back no more. */
    public static synchronized void cancelAll() {
        for (DownloadRequest request : requests) {
            request.cancel();
        }
        requests.clear();
    }

    public static synchronized void shutDown() {
        cancelAll();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
