/*
 * Shows a progress bar with an optional message in a dialog that sizes itself to its content and
 * cannot be cancelled by back or an outside touch. Instances come only from getInstance, which
 * builds a new dialog on every call.
 */
package com.sellevan.dialog;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView tvMsg;

    private String message;

    private static volatile WeakReference<ProgressDialog> instance = null;

    public static ProgressDialog getInstance(Context context,String message) {
        return new ProgressDialog(context,message);
    }
    public static ProgressDialog getInstance(Context context) {
        return getInstance(context,null);
    }

    private ProgressDialog(Context context,String message) {
        super(context);
        instance = new WeakReference<>(this);
        // Set before onCreate runs, so BaseDialog leaves the window width alone.
        isAutoWith = true;
        this.message = message;
        if(message!=null){
            setMessage(message);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {

        progressBar = getViewById(R.id.ProgressDialog_progressBar);
        tvMsg = getViewById(R.id.ProgressDialog_tvMsg);
        // message is still null here, because this runs from the BaseDialog constructor before the
        // ProgressDialog constructor assigns the field; the constructor then applies the message
        // itself.
        if(message!=null){
            setMessage(message);
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_dialog_progress;
    }

    public void setMessage(String message) {
        this.message = message;
        tvMsg.setText(message);
    }

    public void show(String message) {
        setMessage(message);
        super.show();
    }
    /**
     * The dimension is read in pixels and applied in pixel units, so it is not scaled a second
     * time.
     */
    public void setMessageTextSize(@DimenRes int resSize){
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(resSize));
    }
}
