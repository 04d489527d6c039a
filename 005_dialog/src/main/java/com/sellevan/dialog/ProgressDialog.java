/*
 * Progress indicator with an optional message line. The factories build a dialog that wraps its
 * content, and the layout supplies a progress bar and a text view. setMessage stores the text and
 * pushes it into that view.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 进度指示框
 */
public class ProgressDialog extends BaseDialog {

    private static volatile WeakReference<ProgressDialog> instance = null;
    private ProgressBar progressBar;
    private TextView tvMsg;
    private String message;

    public static ProgressDialog getInstance(Context context, String message) {
        // Each call builds a new dialog; the static field only refers to the latest one.
        return new ProgressDialog(context, message);
    }

    public static ProgressDialog getInstance(Context context) {
        return getInstance(context, null);
    }

    private ProgressDialog(Context context, String message) {
        super(context);
        // The dialog is held weakly, so this static reference does not keep it or its Context from
        // being collected.
        instance = new WeakReference<>(this);
        // This is set after super returns but before the first show, when BaseDialog.onCreate
        // reads it, so the window wraps its content instead of taking 75% of the width.
        isAutoWith = true;
        this.message = message;
        //initView 在父类构造中调用,此时 message 尚未赋值
        if (message != null) {
            setMessage(message);
        }
    }

    @Override
    protected void initView() {
        progressBar = getViewById(R.id.ProgressDialog_progressBar);
        tvMsg = getViewById(R.id.ProgressDialog_tvMsg);
        if (message != null) {
            setMessage(message);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        // tvMsg is assigned in initView during the base constructor, so this works on any fully
        // constructed instance.
        tvMsg.setText(message);
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_progress;
    }
}
