/*
 * Extracts a downloaded zip into the Minecraft worlds folder on external storage, showing a
 * progress dialog while it runs. onPreExecute opens the dialog and doInBackground streams the
 * entries to disk, publishing progress for each file. onProgressUpdate moves the dialog bar, and
 * onPostExecute closes the dialog and tells the listener. The listener is called even when
 * extraction stopped on an exception, because errors are only logged.
 */
package com.app.mapspe.operations;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.app.mapspe.R;
import com.app.mapspe.dialogs.Dialogs;
import com.app.mapspe.interfaces.ZipListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipOperation extends AsyncTask<String, Integer, Void> {

    Context mContext;
    String location;
    Dialogs dialogs;

    ZipListener mListener;

    public ZipOperation(Context context, ZipListener listener){
        this.mContext = context;
        // Target folder for every extracted entry; entry names are appended directly to this
        // string, so it ends with a slash.
        location = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/";
        this.dialogs = new Dialogs(context);

        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The maximum of 100 matches the percentage values that doInBackground publishes.
        dialogs.showProgressDialog(mContext.getString(R.string.progress_unzip_map), 100);
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            int i = 0;
            File f = new File(location);
            if(!f.isDirectory()) {
                f.mkdirs();
            }
            // The archive is opened once only to read its total entry count for the progress
            // percentage, then closed before streaming.
            ZipFile zipFile = new ZipFile(strings[0]);
            int count = zipFile.size();
            zipFile.close();

            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(strings[0])));
            try {
                // The trailing separator means a sibling folder whose name merely starts with the
                // same text, such as "minecraftWorlds2", does not pass the check below.
                String rootPath = f.getCanonicalPath() + File.separator;
                ZipEntry ze = zin.getNextEntry();
                while (ze != null) {
                    String path = location + ze.getName();

                    // An entry such as "../x" resolves to a canonical path outside the worlds
                    // folder and is skipped. Its data is never written because the next
                    // getNextEntry call moves past it.
                    if (!new File(path).getCanonicalPath().startsWith(rootPath)) {
                        // entries resolving outside the worlds folder are skipped
                        Log.w("Zip", "Skipping entry outside target folder: " + ze.getName());
                    }
                    else if (ze.isDirectory()) {
                        File unzipFile = new File(path);
                        if(!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    }
                    else {
                        int size;
                        byte[] buffer = new byte[1024];

                        // A file entry may come before, or without, an entry for its folder.
                        new File(path).getParentFile().mkdirs();
                        // The false flag overwrites any existing file of the same name instead of
                        // appending to it.
                        FileOutputStream fout = new FileOutputStream(path, false);
                        i++;
                        // Multiplying before dividing keeps integer precision; with 4 file entries
                        // this publishes 25, 50, 75 and 100. Folder entries count toward the total
                        // but not toward i, so the bar can stop short of 100.
                        publishProgress(i * 100 / count);
                        try {

                            while ((size = zin.read(buffer)) != -1) {
                                fout.write(buffer, 0, size);
                            }

                            // Closing the entry before getNextEntry finishes this entry; the
                            // output file is closed in finally even if reading fails.
                            zin.closeEntry();
                        }
                        finally {
                            fout.close();
                        }
                    }
                    ze = zin.getNextEntry();
                }
            }
            finally {
                zin.close();
            }
        }
        catch (Exception e) {
            Log.e("Zip", "Unzip exception", e);
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // Only the first published value is used, since each publishProgress call sends one
        // percentage.
        dialogs.updateProgressDialog(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        dialogs.dismissProgressDialog();
        mListener.onFolderUnzipped();
    }
}
