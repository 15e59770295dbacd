// Stand-in for PRDownloader's DownloadRequestBuilder (com.mindorks.android:prdownloader).
package com.downloader.request;

/**
 * Sets only timeouts, unlike PRDownloader's, which also takes tag, priority and headers.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    int readTimeout;
    int connectTimeout;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public DownloadRequestBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
