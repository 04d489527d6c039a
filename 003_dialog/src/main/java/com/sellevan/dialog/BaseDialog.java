/*
 * Provides a Dialog base class that inflates a subclass layout into rootView at construction,
 * gives it a rounded background and controls the window size. The constructor reads the screen
 * size, divider and corner settings, then calls the subclass hooks getDialogLayoutId() and
 * initView(). onCreate sets rootView as the content and, unless isAutoWith is set, forces the
 * width to 80% of the screen. Each size method records its mode in showType and writes the window
 * attributes, and show() applies the recorded mode again after the window has been created.
 * Protected helpers create divider views and GradientDrawables rounded on chosen corners for
 * subclasses to use.
 */
package com.sellevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * dialog的基类
 */
public abstract class BaseDialog extends Dialog {
    /**
     * show()方法的一种形式
     */
    private static final int SHOW_AUTO_WITH_HEIGHT = 1;     // 自动宽度 自动高度
    private static final int SHOW_NORMAL_WITH_HEIGHT = 2;   // 默认宽度 自动高度
    private static final int SHOW_FULL_WITH_HEIGHT = 3;     // 满宽度 满高度
    private static final int SHOW_CUSTOM_WITH_HEIGHT = 4;   // 自定义宽度和高度
    private static final int SHOW_HALF_WITH = 5;            // 50%宽度 自动高度
    private static final int SHOW_PERCENT_WITH = 6;         // 自定义百分比宽度 自动高度
    /**
     * One of the constants above. 0 means no size method has been called.
     */
    private int showType = 0;
    /**
     * Stores the last clamped value from setPercentWith so that show() can apply the same width
     * again.
     */
    private float percent = 0.6f;



    /*************
     * dialog基本属性
     ************/
    protected Context context;
    /**
     * Inflated during construction, so subclass views can be looked up before the dialog is ever
     * shown.
     */
    protected View rootView;
    /**
     * 屏幕信息
     */
    protected int screenWidth;
    /**
     * Both screen sizes are read once in init(); later rotation or resizing does not update them.
     */
    protected int screenHeight;
    /**
     * dialog基本属性
     */
    private WindowManager.LayoutParams dialogLp;     // dialog的布局属性
    /**
     * Set to 80% of screenWidth, for example 864 px on a 1080 px screen.
     */
    private int dialogWidth;

    /**
     * Stored so show() can apply the custom size again with setCustomWithHeight.
     */
    protected int customWidth;      // 自定义宽度
    protected int customHeight;     // 自定义高度
    /**
     * Corner radius in pixels, shared by all the rounded-drawable helpers.
     */
    protected float radios;         // 圆角弧度
    protected boolean isAutoWith = false;   // 是否为自动宽度

    /**
     * Placeholders only; init() replaces both with the resource values inside the constructor.
     */
    protected int dividerColor = Color.parseColor("#D2D2D2");
    protected int dividerWidth = 2;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.dialog_Dialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        this.context = context;
        // init() calls the abstract hooks from the constructor, so subclass overrides run before
        // the subclass's own field initializers and constructor body.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootView is already built, so the same view is reused on every create instead of being
        // inflated again.
        setContentView(rootView);

        // This runs on the first show() and overwrites any width set earlier through a size
        // method, which is why show() applies showType again afterwards.
        if (!isAutoWith) {
            // 获取窗口属性
            dialogLp = getWindow().getAttributes();
            dialogLp.width = dialogWidth;
            getWindow().setAttributes(dialogLp);
        }
    }

    private void init() {
        dividerColor = context.getResources().getColor(R.color.dialog_divider);
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_divider);

        // 获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 默认80%宽度
        dialogWidth = (int) (screenWidth * 0.8);

        // 弧度
        radios = context.getResources().getDimension(R.dimen.dialog_radios);

        // Inflated with a null parent, so the layout's root attributes that depend on a parent are
        // not applied.
        rootView = LayoutInflater.from(context).inflate(getDialogLayoutId(), null);
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(R.color.dialog_background))); // 默认初始化背景

        // Must come after inflation, because getViewById searches rootView.
        initView();
    }

    /**
     * dialog的布局id
     */
    protected abstract int getDialogLayoutId();

    /**
     * 用于设置除了rootView之外的View
     */
    protected abstract void initView();

    /**
     * 设置dialog的大小等属性
     */
    @Override
    public void show() {

        // The first super.show() triggers onCreate, which resets the window width before the
        // branches below apply the chosen size.
        if (!isShowing()) {
            super.show();
        }

        // When showType is 0, nothing is changed and the onCreate width stays in place.
        if (showType == SHOW_AUTO_WITH_HEIGHT) {
            setAutoWithHeight();
        } else if (showType == SHOW_NORMAL_WITH_HEIGHT) {
            setNormalWithHeight();
        } else if(showType == SHOW_FULL_WITH_HEIGHT) {
            setFullWithHeight();
        } else if(showType == SHOW_CUSTOM_WITH_HEIGHT) {
            setCustomWithHeight(customWidth, customHeight);
        } else if(showType == SHOW_HALF_WITH) {
            setHalfWith();
        } else if(showType == SHOW_PERCENT_WITH) {
            setPercentWith(percent);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * 默认1秒消失
     */
    public void dismissDelayed() {
        // 1秒后自动隐藏对话框
        dismissDelayed(1000);
    }
    /**
     * 延迟隐藏
     */
    public void dismissDelayed(long delayMillis) {
        // new Handler() binds to the Looper of the calling thread, so this must be called from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }

    /*******
     * 基类方法
     *******/
    /**
     * 设置背景色
     */
    public void setBackground(@ColorRes int resColor) {
        // Uses the color resource as is, without the rounded corners that the constructor applied.
        rootView.setBackgroundResource(resColor);
    }
    /**
     * 设置背景色(带弧度)
     */
    public void setBackgroundDrawable(@ColorRes int resColor) {
        rootView.setBackgroundDrawable(getGradientDrawableRadius(context.getResources().getColor(resColor)));
    }
    /**
     * 设置背景色(可自定义Drawable和弧度)
     */
    public void setBackgroundDrawable(Drawable drawable) {
        rootView.setBackgroundDrawable(drawable);
    }

    /**
     * 设置分割线颜色
     */
    public void setDividerColor(@ColorRes int resColor) {
        dividerColor = context.getResources().getColor(resColor);
    }

    /**
     * 设置分割线宽度
     */
    public void setDividerWidth(@DimenRes int res) {
        dividerWidth = context.getResources().getDimensionPixelSize(res);
    }
    /**
     * 设置圆角弧度
     */
    public void setRadios(@DimenRes int res) {
        // Corners drawn from now on use the new radius; rootView's current background keeps its
        // old one.
        radios = context.getResources().getDimensionPixelSize(res);
    }


    /**
     * 下次弹出自动设置宽度和高度
     */
    public void setAutoWithHeight() {
        showType = SHOW_AUTO_WITH_HEIGHT;

        // getLayoutParams() refreshes dialogLp from the window, so the setAttributes call below
        // writes that same edited object back.
        getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 下次弹出是宽度默认，高度自动
     */
    public void setNormalWithHeight() {
        showType = SHOW_NORMAL_WITH_HEIGHT;

        getLayoutParams().width = dialogWidth;
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 自定义百分比宽度
     * @param percent 自定义宽度
     */
    public void setPercentWith(float percent) {
        // Clamps to the range [0.10, 1.0]; for example 0.05 becomes 0.10, which is 108 px on a
        // 1080 px screen.
        if (percent < 0.10f)
            percent = 0.10f;
        if (percent > 1.0f)
            percent = 1.0f;

        showType = SHOW_PERCENT_WITH;
        this.percent = percent;

        // The cast truncates: 0.6 of a 1080 px screen gives 648 px.
        getLayoutParams().width = (int) (screenWidth * percent);
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }

    /**
     * 60%百分比宽度
     */
    public void setPercentSixWith() {
        setPercentWith(0.60f);
    }

    /**
     * 50%宽度
     */
    public void setHalfWith() {
        showType = SHOW_HALF_WITH;

        getLayoutParams().width = (int) (screenWidth * 0.5);    // 50%宽度
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 下次弹出是宽高全屏
     */
    public void setFullWithHeight() {
        showType = SHOW_FULL_WITH_HEIGHT;

        getLayoutParams().width = screenWidth;
        getLayoutParams().height = screenHeight;
        getWindow().setAttributes(dialogLp);
    }
    /**
     * 自定义宽度和高度
     * 注意showType的优先级和重新设置宽度高度的方法执行顺序
     * @param width 自定义宽度
     * @param height 自定义高度
     */
    public void setCustomWithHeight(int width, int height) {
        showType = SHOW_CUSTOM_WITH_HEIGHT;

        customWidth = width;
        customHeight = height;

        // Negative values such as WindowManager.LayoutParams.MATCH_PARENT are also accepted here
        // and passed straight to the window.
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        setLayoutParams();
    }

    /**
     * 获取布局参数
     */
    public WindowManager.LayoutParams getLayoutParams() {
        // 获取窗口属性
        dialogLp = getWindow().getAttributes();

        // Returns the window's live attribute object, so changes to it take effect only after
        // setAttributes, for example through setLayoutParams().
        return dialogLp;
    }
    /**
     * 重新设置布局
     */
    public void setLayoutParams() {
        // Writes whatever dialogLp currently holds; call getLayoutParams() first so that it refers
        // to the current window attributes.
        getWindow().setAttributes(dialogLp);
    }




    /*******
     * 工具类
     *******/
    protected View getHorizontalLineView() {
        View view = new View(context);
        // Gives a strip dividerWidth wide at full parent height, used between buttons placed side
        // by side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(dividerColor);

        return view;
    }
    protected View getVerticalLineView() {
        View view = new View(context);
        // Gives a strip at full parent width and dividerWidth tall, used as the title and content
        // separators.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerWidth);
        view.setLayoutParams(lp);
        view.setBackgroundColor(dividerColor);

        return view;
    }

    protected GradientDrawable getGradientDrawableRadius(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radios);
        gradientDrawable.setColor(color);

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableTopLeft(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so this rounds only the top-left corner.
        gradientDrawable.setCornerRadii(new float[]{radios,radios,0,0,0,0,0,0});

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableTopRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(new float[]{0,0,radios,radios,0,0,0,0});

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableTopLeftRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(new float[]{radios,radios,radios,radios,0,0,0,0});

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableBottomLeft(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Only the fourth pair is set, so only the bottom-left corner is rounded.
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,0,0,radios,radios});

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableBottomRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Only the third pair is set, so only the bottom-right corner is rounded.
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,radios,radios,0,0});

        return gradientDrawable;
    }
    protected GradientDrawable getGradientDrawableBottomLeftRight(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // Rounds both bottom corners, matching a single button that spans the whole dialog bottom.
        gradientDrawable.setCornerRadii(new float[]{0,0,0,0,radios,radios,radios,radios});

        return gradientDrawable;
    }
    /**
     * 获取view(注意：必须先获取rootView，才能进行)
     */
    protected <T extends View> T getViewById(@IdRes int id) {
        // The cast is unchecked: a mismatched type throws ClassCastException where the caller
        // assigns the result, and an id that is not found returns null.
        return (T) rootView.findViewById(id);
    }

}
