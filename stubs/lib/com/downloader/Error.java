// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader): a failed download (a server
// answer that is not 2xx, or a connection or file error).
package com.downloader;

public class Error {
}
