/*
 * Shows a progress bar with an optional message in a dialog that the user cannot close with the
 * back key or by touching outside it. Instances come only from getInstance, which makes a new
 * dialog on each call. isAutoWith keeps the window at the size the layout gives instead of the
 * base default width.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class ProgressDialog extends BaseDialog {
    protected ProgressBar progressBar;
    protected TextView tvMsg;
    private String message;

    private ProgressDialog(Context context, String message) {
        super(context);
        instance = new WeakReference<>(this);
        // Set after super() but before onCreate, which reads it on the first show.
        isAutoWith = true;
        this.message = message;
        // initView runs inside the super constructor, before message is assigned
        if (message != null) setMessage(message);
        // Because back and outside touches cannot close it, code must call dismiss() or
        // dismissDelayed().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private volatile static WeakReference<ProgressDialog> instance = null;

    public static ProgressDialog getInstance(Context context, String message) {
        return new ProgressDialog(context, message);
    }

    public static ProgressDialog getInstance(Context context) {
        return getInstance(context, null);
    }

    @Override
    protected void initView() {
        progressBar = getViewById(R.id.ProgressDialog_progressBar);
        tvMsg = getViewById(R.id.ProgressDialog_tvMsg);
        if (message != null) setMessage(message);
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_progress;
    }

    public TextView setMessage(String message) {
        this.message = message;
        // tvMsg is found in initView during construction, so this works before the dialog is
        // shown.
        tvMsg.setText(message);
        return tvMsg;
    }

    /**
     * Updates the message before showing; if the dialog is already showing, base show() does
     * nothing but the text still changes.
     */
    public void show(String message) {
        setMessage(message);
        super.show();
    }

    public void setMessageTextSize(@DimenRes int resSize) {
        // getDimensionPixelSize rounds to whole pixels, and the PX unit applies them without
        // further scaling.
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(resSize));
    }


}
