package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.app.mapspe.R;
import com.app.mapspe.dialogs.Dialogs;
import com.app.mapspe.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL it is executed with into folder/fileName, optionally showing percent progress;
 * the listener hears true only when the whole file was written.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    Context mContext;
    DownloadListener mListener;
    String fileName;
    String folder;
    boolean showProgress;
    Dialogs dialogs;

    public DownloadTask(Context context, DownloadListener listener, String fileName, String folder, boolean showProgress){
        this.mContext = context;
        this.mListener = listener;
        this.fileName = fileName;
        this.folder = folder;
        this.showProgress = showProgress;
        this.dialogs = new Dialogs(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showProgress) {
            // Max 100 matches the percentages published below.
            dialogs.showProgressDialog(mContext.getString(R.string.progress_download_map), 100);
        }
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status but 200 returns false before any folder or file is created.
            if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // -1 when the server sends no length: no progress is shown, and any size counts as
            // complete.
            int length = connection.getContentLength();
            new File(folder).mkdirs();

            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                byte[] buffer = new byte[4096];
                long total = 0;
                int size;
                while ((size = in.read(buffer)) != -1) {
                    out.write(buffer, 0, size);
                    total += size;
                    if(showProgress && length > 0) {
                        // total is a long so total * 100 cannot overflow on files over about 21
                        // MB; e.g. 2048 of 4096 bytes gives 50.
                        publishProgress((int) (total * 100 / length));
                    }
                }
                // Fewer bytes than announced returns false, and the partial file stays on disk.
                return length < 0 || total == length;
            }
        } catch (IOException e) {
            // Connection and write errors both end here with false; any partial file is left in
            // place.
            Log.e("Download", "Download failed: " + urls[0], e);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        dialogs.updateProgressDialog(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean complete) {
        super.onPostExecute(complete);
        if(showProgress) {
            // Only when it was shown in onPreExecute; otherwise there is no dialog to dismiss.
            dialogs.dismissProgressDialog();
        }
        mListener.onDownloadFinished(complete);
    }
}
