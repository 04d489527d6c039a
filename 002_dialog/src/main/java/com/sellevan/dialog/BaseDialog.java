/*
 * Base for the dialogs here: the constructor reads the screen width, inflates the layout named by
 * getDialogLayoutId and calls initView, both before any subclass constructor body or field
 * initializer runs. onCreate later puts that view into the window and, when isAutoWith is still
 * true, sets the window width to 80% of the screen. Helpers build dividers and colored rectangle
 * backgrounds for subclasses.
 */
package com.sellevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * BaseDialog
 */

public abstract class BaseDialog extends Dialog {

    protected Context context; // 上下文
    protected View rootView; // 根布局
    private WindowManager.LayoutParams dialogLp; // Dialog的layoutparams
    private int dialogWidth; // Dialog的width;
    /**
     * Corner radius in pixels from the dialog_radios dimension, used by the corner-rounded
     * drawables.
     */
    protected float radios;

    protected boolean isAutoWith = true; // 是否自动设置宽度（屏幕宽度的80%）

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // 获取手机屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Dialog width
        dialogWidth = (int) (dm.widthPixels * 0.8);
        radios = context.getResources().getDimension(R.dimen.dialog_radios);
        // 获取View
        rootView = LayoutInflater.from(context).inflate(getDialogLayoutId(), null);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        // Read here rather than in the constructor, so a subclass can clear it in its own
        // constructor, as ProgressDialog does.
        if (isAutoWith) {
            dialogLp = getWindow().getAttributes();
            dialogLp.width = dialogWidth;
            getWindow().setAttributes(dialogLp);
        }
    }

    @Override
    public void show() {
        // Calling show while the dialog is already showing does nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    protected abstract int getDialogLayoutId();

    protected View getHorizontalLineView() {
        View view = new View(context);
        // One pixel wide and as tall as its parent, so between buttons in a row it draws a
        // vertical separator.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#D2D2D2"));
        return view;
    }

    protected GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    protected GradientDrawable getGradientDrawableBottomLeft(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left; only the last
        // pair is set, so only the bottom-left corner is rounded.
        gradientDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, radios, radios});
        return gradientDrawable;
    }

    private GradientDrawable getGradientDrawableBottomRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // The third pair is set, so only the bottom-right corner is rounded.
        gradientDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, radios, radios, 0f, 0f});
        return gradientDrawable;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(@IdRes int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned, and an id not found in rootView gives null.
        return (T) rootView.findViewById(id);
    }


}
