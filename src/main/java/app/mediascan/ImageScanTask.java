/*
 * Runs an ImageLoader scan on an AsyncTask background thread and hands the outcome to a
 * ScanCallback on the main thread. The mode fixed at construction selects both the work done in
 * runScan and the callback method called in deliverResult. doInBackground and onPostExecute only
 * forward to these two methods, and a ScanResult carries the data between them.
 */
package app.mediascan;

import android.content.Context;
import android.os.AsyncTask;

import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;

import java.util.ArrayList;
import java.util.List;

public class ImageScanTask extends AsyncTask<Void, Void, ImageScanTask.ScanResult> {

    private Context context;
    private int mode;
    private List files;
    private ImageLoader loader;
    private ScanCallback callback;

    public ImageScanTask(Context context, int mode, List files,
                         ImageLoader loader, ScanCallback scanCallback) {
        this.context = context;
        this.mode = mode;
        this.files = files;
        this.loader = loader;
        this.callback = scanCallback;
    }

    /**
     * Runs the scan for the current mode: mode 0 loads the albums and marks the
     * preselected files, mode 1 loads the status files.
     */
    protected ScanResult runScan(Void... params) {
        ScanResult result = new ScanResult();
        ArrayList selectedFiles = new ArrayList<>();
        // A mode other than 0 or 1 returns an empty ScanResult, and deliverResult then calls no
        // callback at all.
        switch (mode) {
            case 0:
                // a) Read the albums from the content resolver
                ArrayList<LuvAlbumFolder> albums = loader.getAlbums();
                // b) Mark every preselected file found in the first album
                if (files != null && !files.isEmpty()) {
                    // Index 0 is the "All" folder from ImageLoader.getAlbums, so every image is
                    // searched; its file objects are shared with the bucket folders, so marking
                    // one here also marks it in its own album.
                    List<LuvAlbumFile> allAlbumFiles = albums.get(0).getFiles();

                    for (LuvAlbumFile f : (List<LuvAlbumFile>) files) {
                        // Each preselected file is compared against every album file with equals,
                        // so the cost is preselected count times album size; a file with no match
                        // is dropped, and each duplicate in files adds its match once more.
                        for (int i = 0; i < allAlbumFiles.size(); i++) {
                            LuvAlbumFile af = allAlbumFiles.get(i);
                            if (f.equals(af)) {
                                af.setSelected(true);
                                selectedFiles.add(af);
                            }
                        }
                    }
                }
                // c) Return results
                result.albums = (ArrayList) albums;
                result.selectedFiles = selectedFiles;
                break;
            case 1:
                // a) Find image files whose path contains "Boo/Booinsta"
                ArrayList<LuvAlbumFile> whatsAppFiles = loader.getWhatsAppFiles(context);
                // c) Return results in array list
                result.whatsAppFiles = whatsAppFiles;
                break;
        }
        return result;
    }

    /**
     * Called from onPostExecute on the main thread, so the callback may update UI; it switches on
     * the same mode as runScan, so it reads exactly the fields that runScan filled.
     */
    protected void deliverResult(ScanResult result) {
        switch (mode) {
            case 0:
                callback.onScanCallback(result.albums, result.selectedFiles);
                break;
            case 1:
                callback.onScanCallbackWhatsApp(result.whatsAppFiles);
                break;
        }
    }

    @Override
    protected ScanResult doInBackground(Void[] voids) {
        return runScan(voids);
    }

    @Override
    protected void onPostExecute(ScanResult result) {
        deliverResult(result);
    }

    public interface ScanCallback {
        void onScanCallback(ArrayList albumList, ArrayList selectedFiles);
        void onScanCallbackWhatsApp(ArrayList mediaFiles);
    }

    /**
     * Only the fields for the current mode are set; the rest stay null.
     */
    static class ScanResult {
        private ArrayList albums;
        private ArrayList selectedFiles;
        private ArrayList whatsAppFiles;
    }
}
