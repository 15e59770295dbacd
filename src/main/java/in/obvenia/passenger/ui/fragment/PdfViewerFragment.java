/*
 * A full-screen dialog that downloads a PDF into app storage and shows it one page at a time. The
 * URL is pdfUrl when one is given. Otherwise it is built from the app's PDF path plus fileName,
 * and an "open" link also appears that hands that URL to another app. When the download completes,
 * the file is opened with a PdfRenderer, paging buttons appear for documents of more than one
 * page, and show() renders page 0 into a PhotoView. The renderer and currentPage fields are shared
 * by show() and the paging buttons, and onDismiss releases them along with the downloader. The
 * host must be a BaseActivity, whose alerts drive the progress wheel.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.github.chrisbanes.photoview.PhotoView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.utils.HandlerUtil;

import java.io.File;

public class PdfViewerFragment extends DialogFragment implements DialogInterface.OnDismissListener {
    private static final String TAG = "PdfViewerFragment";
    /**
     * fileName is always needed, because it names the downloaded file. A null pdfUrl means the URL
     * is built from fileName.
     */
    public static PdfViewerFragment newInstance(String title, String fileName, String pdfUrl) {
        PdfViewerFragment pdfViewerFragment = new PdfViewerFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("pdfUrl", pdfUrl);
        args.putString("fileName", fileName);
        pdfViewerFragment.setArguments(args);

        return pdfViewerFragment;
    }

    private BaseActivity baseActivity;
    private String title, pdfUrl, fileName;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the host is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        // On first creation the arguments stand in for the missing saved state. Both use the same
        // three keys.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            pdfUrl = savedInstanceState.getString("pdfUrl");
            fileName = savedInstanceState.getString("fileName");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pdf_viewer, container, false);
        view.findViewById(R.id.backView).setOnClickListener(this::onCloseClicked);

        // The external-open link is offered only for the built URL. A given pdfUrl never shows it.
        if (pdfUrl == null) {
            view.findViewById(R.id.layoutOpen).setVisibility(View.VISIBLE);
            view.findViewById(R.id.textViewOpen).setOnClickListener(this::onOpenClicked);
        }

        ((TextView) view.findViewById(R.id.textViewTitle)).setText(title);

        // This path is computed once and used both as the download target and later to open the
        // file, so the two always agree.
        String rootDirPath = getRootDirPath(baseActivity);
        String url = pdfUrl == null ? getUrl(fileName) : pdfUrl;

        // Both timeouts are in milliseconds, which makes 30 seconds each.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();

        // Initialize PRDownloader with above configuration.
        PRDownloader.initialize(baseActivity, config);

        // The file lands at rootDirPath/fileName. The start/resume listener brings the progress
        // wheel back up each time the transfer starts or resumes.
        PRDownloader.download(url, rootDirPath, fileName)
                .build()
                .setOnStartOrResumeListener(this::restartWheeling)
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The listener is not assumed to run on the main thread, so view work is
                        // posted to the UI thread.
                        HandlerUtil.runOnUiThread(() -> {
                            try {
                                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(new File(rootDirPath, fileName), ParcelFileDescriptor.MODE_READ_ONLY);

                                // The renderer is kept in a field so show() can open pages and
                                // onDismiss can close it. Closing the renderer also closes the
                                // descriptor.
                                renderer = new PdfRenderer(parcelFileDescriptor);

                                // With a single page the button bar stays hidden, so the page
                                // can't change.
                                if (renderer.getPageCount() > 1) {
                                    view.findViewById(R.id.buttonBar).setVisibility(View.VISIBLE);

                                    Button buttonBack = view.findViewById(R.id.buttonBack);
                                    Button buttonNext = view.findViewById(R.id.buttonNext);

                                    buttonBack.setOnClickListener(clickedView -> showPreviousPage(view, clickedView));
                                    buttonNext.setOnClickListener(clickedView -> showNextPage(view, clickedView));
                                }

                                // Always starts at the first page, index 0.
                                show(view, 0);

                                baseActivity.getAlerts().stopWheelingProcess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseActivity.getAlerts().stopWheelingProcess();
                                baseActivity.getAlerts().showErrorMessage(getString(R.string.not_found_file));
                            }
                        });
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        baseActivity.getAlerts().stopWheelingProcess();
                    }

                    // Each helper moves currentPage by one and relies on show() to wrap past
                    // either end.
                    private void showPreviousPage(View mainView, View view) {
                        show(mainView, currentPage - 1);
                    }

                    private void showNextPage(View mainView, View view) {
                        show(mainView, currentPage + 1);
                    }
                });

        return view;
    }

    /**
     * Uses the first app-specific external directory when external storage is mounted, and the
     * internal files directory otherwise.
     */
    private String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0].getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Plain concatenation with no separator added, so the base path must already end with whatever
     * separator the URL needs.
     */
    private String getUrl(String pdfFileName) {
        return String.format("%s%s", Application.getPdfPath(getContext()), pdfFileName);
    }

    /**
     * Runs on start and on each resume. It stops any current wheel before showing one.
     */
    private void restartWheeling() {
        baseActivity.getAlerts().stopWheelingProcess();
        baseActivity.getAlerts().showWheelingProcess();
    }

    private PdfRenderer renderer;

    /**
     * The zero-based index of the page on screen. Only show() sets it.
     */
    private int currentPage;

    private void show(View view, int pageNumber) {
        currentPage = pageNumber;

        // Wraps by one step in each direction. With 5 pages, -1 becomes 4 and 5 becomes 0.
        if (currentPage < 0)
            currentPage = renderer.getPageCount() - 1;
        else if (currentPage == renderer.getPageCount())
            currentPage = 0;

        ((TextView) view.findViewById(R.id.textViewPageNo)).setText((currentPage + 1) + " / " + renderer.getPageCount());

        // A PdfRenderer allows only one open page at a time, which is why the page is closed at
        // the end of this method.
        PdfRenderer.Page page = renderer.openPage(currentPage);

        // PDF page sizes are in points (1/72 inch), and densityDpi / 72 is integer division. At
        // 480 dpi the factor is 6, so a 612×792 page becomes a 3672×4752 bitmap. At 420 dpi the
        // factor is 5, not 5.83.
        Bitmap bitmap = Bitmap.createBitmap(
                getContext().getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth(),
                getContext().getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        // A null clip and a null transform render the whole page into the whole bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        PhotoView imageViewPreview = view.findViewById(R.id.photoView);

        Glide.with(getContext()).load(bitmap).into(imageViewPreview);

        // The page must be closed before the next show() call can open another.
        page.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys onCreate reads, so recreation rebuilds the same URL and file
        // name.
        outState.putString("title", title);
        outState.putString("pdfUrl", pdfUrl);
        outState.putString("fileName", fileName);

        super.onSaveInstanceState(outState);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Hands the fileName-based URL to whatever app handles ACTION_VIEW. This link only appears
     * when pdfUrl is null.
     */
    private void onOpenClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(getUrl(fileName)));

        baseActivity.startActivity(intent);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cancels any pending download and shuts the downloader down when the dialog closes, and
        // closes the document (its renderer closes the file descriptor).
        PRDownloader.cancelAll();
        PRDownloader.shutDown();
        // The renderer is still null if the download never finished or the file failed to open.
        if (renderer != null)
            renderer.close();
    }
}
