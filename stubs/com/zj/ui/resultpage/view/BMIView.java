// Stand-in for the BMI scale view of the maker's resultpage library (com.zj.ui.resultpage, not served): coloured BMI bands from 15 to 40 with a marker at the value.
package com.zj.ui.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class BMIView extends View {
    private static final double MIN = 15.0;
    private static final double MAX = 40.0;
    /** Band limits and colours: very severely underweight up to obese class III. */
    private static final double[] LIMITS = {15.0, 16.0, 18.5, 25.0, 30.0, 35.0, 40.0};
    private static final int[] COLORS = {0xFF3F51B5, 0xFF03A9F4, 0xFF4CAF50, 0xFFFFC107, 0xFFFF9800, 0xFFF44336};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rectHeight;
    private int backgroundColor = Color.TRANSPARENT;
    private double bmiValue;

    public BMIView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        rectHeight = 12 * density;
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRectHeightPx(float height) {
        rectHeight = height;
        requestLayout();
    }

    public void setViewBackGroundColor(String color) {
        backgroundColor = Color.parseColor(color);
        invalidate();
    }

    public void setUnitTextColor(String color) {
        textPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setBMIValue(double value) {
        bmiValue = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rectHeight * 2 + textPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float xOf(double value, float width) {
        return (float) ((value - MIN) / (MAX - MIN)) * width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float width = getWidth();
        float top = rectHeight;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(xOf(LIMITS[i], width), top, xOf(LIMITS[i + 1], width), top + rectHeight, paint);
            canvas.drawText(String.valueOf(LIMITS[i]), xOf(LIMITS[i], width), top + rectHeight + textPaint.getTextSize(), textPaint);
        }
        if (bmiValue > 0) {
            float x = xOf(Math.max(MIN, Math.min(MAX, bmiValue)), width);
            Path marker = new Path();
            marker.moveTo(x, top);
            marker.lineTo(x - rectHeight / 2, 0);
            marker.lineTo(x + rectHeight / 2, 0);
            marker.close();
            paint.setColor(Color.BLACK);
            canvas.drawPath(marker, paint);
        }
    }
}
