/*
 * Circular progress view drawn as a full ring in the circle colour plus a progress part whose
 * shape depends on style. Style 0 strokes an arc along the ring and can show the percentage in the
 * middle; style 1 fills a pie wedge. Colours, sizes, max and style come from the RoundProgressBar
 * XML attributes. max and progress are read and written under the view's lock, and setProgress
 * posts an invalidate so it can be called off the UI thread; the other setters do not redraw the
 * view.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cylalor.thirtydaylib.R;

/**
 * 圆形进度条
 *
 */
public class PieProgressBar extends View {

    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * 圆环颜色
     */
    private int circleColor;
    /**
     * 圆环进度颜色
     */
    private int progressColor;
    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textDisplayable;
    /**
     * 进度的风格
     */
    private int style;

    public PieProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Missing attributes fall back to a red ring, green progress and text, 15 px text, a 5 px
        // ring, max 100, text shown and style 0.
        TypedArray styleAttr = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性
        circleColor = styleAttr.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        progressColor = styleAttr.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = styleAttr.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = styleAttr.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = styleAttr.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = styleAttr.getInteger(R.styleable.RoundProgressBar_max, 100);
        textDisplayable = styleAttr.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = styleAttr.getInt(R.styleable.RoundProgressBar_style, 0);

        styleAttr.recycle();
    }


    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    /**
     * 返回当前进度最大值
     *
     * @return
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取当前进度
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 返回环的宽度
     *
     * @return
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 返回进度期显示的字符串的颜色
     *
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 返回进度期显示的字符串的字体
     *
     * @return
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre is taken from the width only, so the drawing assumes a square view.
        int centre = getWidth() / 2;  //获取圆形的x、y坐标
        // The radius is the centre minus half the stroke, so the ring's outer edge meets the view
        // edge; with width 200 and roundWidth 10 it is 95.
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        Log.e("log", "" + centre);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Fractions are dropped by the cast, not rounded: progress 1 of max 3 gives 33.
        int percent = (int) (((float) progress / (float) max) * 100); //中间的进度值百分比
        float textWidth = paint.measureText(percent + ""); //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        if (textDisplayable && style == 0) {
            // The text is centred horizontally by its measured width, and its baseline sits 2/5 of
            // the text size below the centre.
            canvas.drawText(percent + "", centre - textWidth / 2, centre + textSize * 2 / 5, paint);  //画出进度百分比
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        // Any style other than 0 or 1 draws only the ring and no progress.
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                if (max != 0) {
                    // Integer arithmetic: progress 25 of max 100 sweeps 90 degrees clockwise from
                    // the top.
                    canvas.drawArc(oval, -90, 360 * progress / max, false, paint);  //根据进度画圆弧
                }
                break;
            case 1:
                // useCenter true closes the arc through the centre, which gives a filled wedge.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
        }
    }


    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; in style 0 nothing is then drawn for progress.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to the max in force when this call runs; lowering max
        // afterwards does not re-clamp the stored progress.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * 设置圆环的宽度
     *
     * @param roundWidth
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 设置进度的字符串的颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置进度字符串的字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
