/*
 * Shows the dialog_dialog_progress layout with no views to look up. The constructor turns off the
 * 80% width that BaseDialog.onCreate would otherwise apply, so the window keeps its own size.
 * getInstance builds a new dialog on each call.
 */
package com.sellevan.dialog;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * ProgressDialog
 */

public class ProgressDialog extends BaseDialog {

    private static volatile WeakReference<ProgressDialog> instance = null; //最近创建的实例

    public static ProgressDialog getInstance(Context context) {
        return new ProgressDialog(context);
    }

    public ProgressDialog(Context context) {
        super(context);
        instance = new WeakReference<>(this);
        isAutoWith = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_progress;
    }
}
