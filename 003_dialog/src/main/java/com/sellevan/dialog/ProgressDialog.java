/*
 * Shows a non-cancelable dialog with a progress bar and an optional message, laid out from
 * dialog_dialog_progress. The message string is kept in a field, so initView can apply it again
 * once it binds the views. The setters and show/hide methods all act on the bound views, so they
 * rely on initView having run.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 *  进度条对话框
 */

public class ProgressDialog extends BaseDialog {
    private String message;
    protected ProgressBar progressBar;
    protected TextView tvMsg;

    public static ProgressDialog getInstance(Context context, String message) {
        return new ProgressDialog(context, message);
    }

    public static ProgressDialog getInstance(Context context) {
        return getInstance(context, null);
    }

    private ProgressDialog(Context context, String message) {
        super(context);
        isAutoWith = true;
        this.message = message;
        if (message != null)
            setMessage(message);
        // The back key and touches outside do not dismiss the dialog, so only code can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        progressBar = getViewById(R.id.ProgressDialog_progressBar);
        tvMsg = getViewById(R.id.ProgressDialog_tvMsg);
        // Reapplies a message set before the views were bound.
        if (message != null)
            setMessage(message);
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_progress;
    }


    /**
     * Any earlier message is replaced before the dialog appears.
     */
    public void show(String text) {
        setMessage(text);
        super.show();
    }

    /**
     * 设置描述文字，并返回TextView，方便定制
     *
     * @param text
     */
    public TextView setMessage(String text) {
        // Stored as well as displayed, so initView can reapply it.
        message = text;
        tvMsg.setText(text);
        return tvMsg;
    }

    /**
     * 显示描述文字
     */
    public void showMessage() {
        tvMsg.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏描述文字
     */
    public void hideMessage() {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        tvMsg.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 设置描述文字的大小
     *
     * @param resSize
     */
    public ProgressDialog setMessageTextSize(@DimenRes int resSize) {
        // The resource is already converted to whole pixels, so PX keeps it from being scaled a
        // second time; for example, 14sp at density 2 gives 28px.
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(resSize));
        return this;
    }

    /**
     * 设置描述文字的颜色
     *
     * @param resColor
     */
    public ProgressDialog setMessageTextColor(@ColorRes int resColor) {
        tvMsg.setTextColor(context.getResources().getColor(resColor));
        return this;
    }
}
