/*
 * Base for dialogs whose content is a layout supplied by the subclass, drawn on a rounded
 * background. The constructor reads the screen size, sets the default width to three quarters of
 * the screen, inflates getDialogLayoutId() and then calls initView, so both abstract methods run
 * before the subclass constructor body. onCreate installs that view and, unless isAutoWith is set,
 * fixes the window width. The size setters edit window attributes through dialogLp, and the
 * drawable helpers build the shapes subclasses use for backgrounds.
 */
package com.sellevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseDialog extends  Dialog{

    protected Context context;
    protected View rootView;
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Cached window attributes. getLayoutParams refreshes this field and setLayoutParams applies
     * it, so it is null until getLayoutParams or the width step in onCreate fills it.
     */
    private WindowManager.LayoutParams dialogLp;
    private int dialogWidth;
    protected float radios;//圆角系数
    protected boolean isAutoWith = false;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_Dialog);
        this.context = context;
        //get screen related value
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕宽、高用
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a screen 1080 pixels wide gives a dialog 810 pixels wide.
        dialogWidth = (int)(screenWidth * 0.75);//dialogWidth default value
        radios = context.getResources().getDimension(R.dimen.dialog_radios);
        // Inflated with no parent, so the root's own layout params are ignored and the dialog
        // window decides its size.
        rootView = LayoutInflater.from(context).inflate(getDialogLayoutId(), null);
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(R.color.dialog_background)));
        //init widgets
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        // Subclasses set isAutoWith in their constructor, which finishes before onCreate runs on
        // the first show.
        if(!isAutoWith){//非自适应宽度时使用默认宽度
            dialogLp = getWindow().getAttributes();
            dialogLp.width = dialogWidth;
            getWindow().setAttributes(dialogLp);
        }
    }

    @Override
    public void show() {
        // Skipping super.show() while already showing makes repeated calls do nothing.
        if (!isShowing()){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 延迟消失
     */
    public void dismissDelayed() {
        dismissDelayed(1000);
    }

    /**
     * 延迟消失
     * @param millis
     */
    public void dismissDelayed(long millis) {
        // A no-argument Handler binds to the calling thread's Looper, so call this from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                dismiss();
            }
        }, millis);
    }
    public void setBackground(@ColorRes int resColor){
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(resColor)));
    }

    /**
     * 设置宽度：自适应，高度：自适应
     */
    public void setAutoWithHeight() {
        // Each getLayoutParams() call refreshes dialogLp from the window, so both lines edit the
        // object that setAttributes then applies.
        getLayoutParams().width =  WindowManager.LayoutParams.WRAP_CONTENT;
        getLayoutParams().height =  WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 设置宽度：屏幕宽度*0.75，高度：自适应
     */
    public void setNormalWithHeight() {
        getLayoutParams().width = dialogWidth;
        getLayoutParams().height =  WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 设置宽度：全屏，高度：全屏
     */
    public void setFullWithHeight() {
        // Uses the pixel size stored at construction, so a later change in screen size is not
        // picked up.
        getLayoutParams().width = screenWidth;
        getLayoutParams().height = screenHeight;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 设置宽度：自定义，高度：自定义
     */
    public void setCustomWithHeight(int widthPixels,int heightPixels) {
        getLayoutParams().width = widthPixels;
        getLayoutParams().height = heightPixels;
        setLayoutParams();
    }

    /**
     * Returns the window's attribute object and caches it in dialogLp, which setLayoutParams
     * pushes back; call this before setLayoutParams.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        dialogLp = getWindow().getAttributes();
        return dialogLp;
    }

    public void setLayoutParams() {
        getWindow().setAttributes(dialogLp);
    }


    protected abstract void initView();
    protected abstract int getDialogLayoutId();

    /**
     * A gray view 1 pixel wide and as tall as its parent, which AlertDialog places between buttons
     * in the bottom row.
     */
    protected View getHorizontalLineView(){
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#D2D2D2"));
        return view;
    }

    protected GradientDrawable getGradientDrawableRadius(int color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // radios is read once from a dimension resource, so every rounded shape here uses the same
        // radius.
        gradientDrawable.setCornerRadius(radios);
        gradientDrawable.setColor(color);//背景颜色
        return gradientDrawable;
    }

    protected GradientDrawable getGradientDrawable(int color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);//背景颜色
        return gradientDrawable;
    }

    //0,0;0,0 左上;右上;右下;左下x,y
    protected GradientDrawable getGradientDrawableBottomLeft(int color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);//背景颜色
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,0,0,radios,radios});
        return gradientDrawable;
    }
    //0,0;0,0 左上;右上;右下;左下x,y
    protected GradientDrawable getGradientDrawableBottomRight(int color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);//背景颜色
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,radios,radios,0,0});
        return gradientDrawable;
    }
    //0,0;0,0 左上;右上;右下;左下x,y
    protected GradientDrawable getGradientDrawableBottomLeftRight(int color){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);//背景颜色
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,radios,radios,radios,radios});
        return gradientDrawable;
    }

    /**
     * The cast is unchecked: T is inferred from the assignment target, so a wrong view type fails
     * with ClassCastException where the result is used, and an id that is not found gives null.
     */
    protected <T extends View> T getViewById(@IdRes int id){
        return (T) rootView.findViewById(id);
    }
}
