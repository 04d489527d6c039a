/*
 * Base class for the app's dialogs. The constructor measures 75% of the screen width and reads the
 * corner radius. It then inflates the subclass layout into rootView and calls initView, so
 * subclasses find their views through getViewById on that tree. onCreate sets rootView as the
 * content and, unless isAutoWith is set, fixes the window width to the stored value. Callers can
 * later switch between wrap-content and that width, and subclasses build backgrounds and dividers
 * from helpers that share the radius.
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
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseDialog extends Dialog {

    /**
     * 整个弹窗部分的布局
     */
    protected View rootView;

    /**
     * 圆角化的数值
     */
    protected float radios;
    /**
     * 判断Dialog是否自动宽度包裹
     */
    protected boolean isAutoWith = false;
    /**
     * 上下文
     */
    protected Context context;

    /**
     * 当弹窗大小修改的时候,需要关联对应的Dialog
     */
    private WindowManager.LayoutParams dialogLp;
    /**
     * 设置普通平铺时的宽度
     */
    private int dialogWidth;

    /**
     * initView runs from this constructor before the subclass constructor body, so subclass fields
     * assigned there are still unset inside initView.
     */
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        //获取Dialog占屏幕的宽度75%
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, a display 1080 px wide gives 810 px; the width is computed only here and
        // then reused by onCreate and setNormalWithHeight.
        dialogWidth = (int) (dm.widthPixels * 0.75);
        //加载圆角数值
        radios = context.getResources().getDimension(R.dimen.dialog_radios);
        rootView = LayoutInflater.from(context).inflate(
                getDialogLayoutId(), null);
        // Called after inflation because subclasses look up their views inside rootView.
        initView();
    }

    /**
     * 初始化各个控件
     */
    protected abstract void initView();

    /**
     * @return 返回弹窗的布局id
     */
    protected abstract int getDialogLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        //如果不是自动修改宽度,则修改为默认占屏幕75%
        if (!isAutoWith) {
            //修改Dialog的尺寸
            dialogLp = getWindow().getAttributes();
            dialogLp.width = dialogWidth;
            getWindow().setAttributes(dialogLp);
        }
    }

    @Override
    public void show() {
        // A second call while the dialog is visible does nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    ////////////////////////////////////////////////////////////////////
    //外部调用方法
    ////////////////////////////////////////////////////////////////////

    /**
     * 当宽高包裹
     */
    public void setAutoWithHeight() {
        //修改Dialog的尺寸
        dialogLp = getWindow().getAttributes();
        // If this is called before the first show, onCreate later resets the width to dialogWidth
        // when isAutoWith is false.
        dialogLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 当宽度占平时的宽度
     */
    public void setNormalWithHeight() {
        //修改Dialog的尺寸
        dialogLp = getWindow().getAttributes();
        // Restores the 75% width computed in the constructor, while the height still wraps the
        // content.
        dialogLp.width = dialogWidth;
        dialogLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }


    ////////////////////////////////////////////////////////////////////
    //定制化方法
    ////////////////////////////////////////////////////////////////////

    /**
     * 灰色分隔线
     *
     * @return 竖向的灰色细线
     */
    protected View getHorizontalLineView() {
        View view = new View(context);
        // The line is one pixel wide and as tall as its LinearLayout parent, so it separates
        // side-by-side children.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#D2D2D2"));
        return view;
    }

    /**
     * 设置背景的样式
     */
    protected GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * 左下圆角
     *
     * @param color 背景颜色
     * @return 左下角圆角的背景
     */
    protected GradientDrawable getGradientDrawableBottomLeft(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the last pair rounds the bottom-left corner.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radios, radios});
        return gradientDrawable;
    }

    /**
     * 右下圆角
     *
     * @param color 背景颜色
     * @return 右下角圆角的背景
     */
    private GradientDrawable getGradientDrawableBottomRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Here only the third pair carries the radius, which rounds just the bottom-right corner.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radios, radios, 0, 0});
        return gradientDrawable;
    }


    /**
     * 封装findViewById
     *
     * @param id viewID
     * @param <T>     View 子类
     * @return 泛型子View
     */
    protected <T extends View> T getViewById(@IdRes int id) {
        // The cast is unchecked, so a mismatched T fails with ClassCastException at the caller's
        // assignment, and an id absent from rootView yields null.
        return (T) rootView.findViewById(id);
    }

}
