package com.app.mapspe.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.app.mapspe.interfaces.DialogListener;

/**
 * Shows the progress dialog of a long task and yes-or-no dialogs whose yes goes to the listener.
 */
public class Dialogs {

    Context mContext;
    DialogListener mListener;
    ProgressDialog progressDialog;

    public Dialogs(Context context){
        // For progress dialogs only: showSelectDialog calls the listener on yes, so it needs one.
        this(context, null);
    }

    public Dialogs(Context context, DialogListener listener){
        this.mContext = context;
        this.mListener = listener;
    }

    public void showProgressDialog(String message, int max){
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(message);
        progressDialog.setMax(max);
        // Not cancelable, so the dialog stays up until dismissProgressDialog is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Only after showProgressDialog; before that progressDialog is null.
     */
    public void updateProgressDialog(int progress){
        progressDialog.setProgress(progress);
    }

    public void dismissProgressDialog(){
        progressDialog.dismiss();
    }

    public void showSelectDialog(int identifier, String yes, String no, String title, String message){
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, (dialog, which) -> mListener.onDialogYesClick(identifier))
                .setNegativeButton(no, null)
                .show();
    }
}
