// Stand-in for MPAndroidChart's BarLineChartBase (the chart library is not served): holds the data, axes and limit lines,
// draws them plainly, and scrolls a window of x indices by dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxisLabel;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartScrollListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase extends View {
    protected CombinedData data;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private String description = "";
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightIndicatorEnabled = true;
    private boolean clearHighlightWhenDrag = true;
    private boolean drawScrollXHighlightLine = true;
    private float textSize = 10f;
    private OnChartScrollListener scrollListener;
    private int scrollToValue;
    private float visibleXRange = -1f;
    private float lowestVisibleX;
    private float touchStartX;
    private float overscroll;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * Both axis dependencies get the same transformer here, whereas the library keeps a separate
     * transformer for each y axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Stored but never drawn here, while the library draws the description on the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /**
     * Zooming is not implemented here, so this flag and the double-tap one are only stored; the
     * library pinch-zooms and double-tap-zooms when they are on.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
        this.highlightIndicatorEnabled = enabled;
    }

    public void setClearHighlightWhenDrag(boolean enabled) {
        this.clearHighlightWhenDrag = enabled;
    }

    public void setDrawScrollXHighlightLine(boolean enabled) {
        this.drawScrollXHighlightLine = enabled;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setOnChartScrollListener(OnChartScrollListener listener) {
        this.scrollListener = listener;
    }

    public OnChartScrollListener getOnChartScrollListener() {
        return scrollListener;
    }

    public void setScrollToValue(int value) {
        this.scrollToValue = value;
        moveViewToX(value);
    }

    public int getScrollToValue() {
        return scrollToValue;
    }

    public void setData(CombinedData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public CombinedData getData() {
        return data;
    }

    public void setVisibleXRange(float range) {
        this.visibleXRange = range;
        moveViewToX(lowestVisibleX);
    }

    /** The number of x indices shown at once: the whole axis unless setVisibleXRange narrowed it. */
    public float getVisibleXRange() {
        int count = xValCount();
        return visibleXRange > 0 && visibleXRange < count ? visibleXRange : Math.max(1, count);
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    public void moveViewToX(float xIndex) {
        float max = Math.max(0f, xValCount() - getVisibleXRange());
        lowestVisibleX = Math.max(0f, Math.min(max, xIndex));
        postInvalidate();
    }

    public void notifyDataSetChanged() {
        moveViewToX(lowestVisibleX);
    }

    private int xValCount() {
        if (data != null) {
            return data.getXValCount();
        }
        return xAxis.getValues() != null ? xAxis.getValues().size() : 0;
    }

    private boolean hasEntries() {
        if (data == null || data.getLineData() == null) {
            return false;
        }
        for (LineDataSet set : data.getLineData().getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a horizontal drag is handled here; the library also pinch-zooms, flings and highlights
     * tapped values.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF r = viewPortHandler.getContentRect();
        float perIndex = r.width() > 0 ? r.width() / getVisibleXRange() : 1f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                overscroll = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                float wanted = lowestVisibleX - (event.getX() - touchStartX) / perIndex;
                touchStartX = event.getX();
                moveViewToX(wanted);
                overscroll += wanted - lowestVisibleX;
                return true;
            case MotionEvent.ACTION_UP:
                // A drag that went on past an end of the axis tells the listener which edge was passed.
                if (scrollListener != null && Math.abs(overscroll) >= 1f) {
                    if (overscroll < 0) {
                        scrollListener.onLeftEdge();
                    } else {
                        scrollListener.onRightEdge();
                    }
                }
                overscroll = 0f;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The area inside the axis labels, in pixels. */
    private void computeContentRect(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(Math.max(textSize, axisLeft.getTextSize() * density));
        float labelWidth = 4 * density;
        if (axisLeft.isEnabled()) {
            for (double v : Utils.computeAxisValues(axisLeft.getAxisMinValue(), axisLeft.getAxisMaxValue(), axisLeft.getLabelCount())) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel((float) v)) + 8 * density);
            }
        }
        float labelHeight = paint.getFontSpacing();
        viewPortHandler.getContentRect().set(labelWidth, labelHeight * 2, width - 4 * density, height - labelHeight * 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeContentRect(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContentRect(getWidth(), getHeight());
        float labelHeight = paint.getFontSpacing();
        RectF r = viewPortHandler.getContentRect();
        if (!hasEntries() && xValCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF979797);
            canvas.drawText(noDataText, getWidth() / 2f - paint.measureText(noDataText) / 2f, getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(r, paint);
        }
        // Only the left axis is drawn; the right axis, legend and description never are, whereas
        // the library draws each one that is enabled.
        drawYAxis(canvas, r);
        drawXAxis(canvas, r, labelHeight);
        if (axisLeft.isEnabled()) {
            drawLimitLines(canvas, r);
        }
        drawLines(canvas, r);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF979797);
            canvas.drawText(noDataText, r.centerX() - paint.measureText(noDataText) / 2f, r.centerY(), paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF r) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        double[] values = Utils.computeAxisValues(axisLeft.getAxisMinValue(), axisLeft.getAxisMaxValue(), axisLeft.getLabelCount());
        float[] pt = new float[2];
        for (double v : values) {
            pt[0] = lowestVisibleX;
            pt[1] = (float) v;
            transformer.pointValuesToPixel(pt);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getGridColor());
            canvas.drawLine(r.left, pt[1], r.right, pt[1], paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.getTextColor());
            String label = axisLeft.getFormattedLabel((float) v);
            canvas.drawText(label, r.left - paint.measureText(label) - 4, pt[1] + paint.getTextSize() / 3f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axisLeft.getAxisLineColor());
        canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
    }

    private void drawXAxis(Canvas canvas, RectF r, float labelHeight) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED || xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            canvas.drawLine(r.left, r.top, r.right, r.top, paint);
        }
        float[] pt = new float[2];
        for (XAxisLabel label : xAxis.getLabels()) {
            pt[0] = label.getXIndex();
            pt[1] = 0;
            transformer.pointValuesToPixel(pt);
            if (pt[0] < r.left || pt[0] > r.right) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(label.getLineColor());
            canvas.drawLine(pt[0], r.top, pt[0], r.bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(label.getTextColor());
            canvas.drawText(label.getLabel(), pt[0] + 4, r.bottom + labelHeight, paint);
        }
        String title = xAxis.getAxisTitle();
        if (title != null && title.length() > 0) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(title, r.right - paint.measureText(title), r.top - labelHeight / 2f, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, RectF r) {
        float[] pt = new float[2];
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            pt[0] = lowestVisibleX;
            pt[1] = line.getLimit();
            transformer.pointValuesToPixel(pt);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(r.left, pt[1], r.right, pt[1], paint);
        }
        paint.setStrokeWidth(0f);
    }

    private void drawLines(Canvas canvas, RectF r) {
        if (!hasEntries()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.clipRect(r);
        for (LineDataSet set : data.getLineData().getDataSets()) {
            Path path = new Path();
            float[] pt = new float[2];
            boolean first = true;
            for (Entry e : set.getYVals()) {
                pt[0] = e.getXIndex();
                pt[1] = e.getVal();
                transformer.pointValuesToPixel(pt);
                if (first) {
                    path.moveTo(pt[0], pt[1]);
                    first = false;
                } else {
                    path.lineTo(pt[0], pt[1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(0f);
            for (Entry e : set.getYVals()) {
                pt[0] = e.getXIndex();
                pt[1] = e.getVal();
                transformer.pointValuesToPixel(pt);
                paint.setStyle(Paint.Style.FILL);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(pt[0], pt[1], set.getCircleSize() * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleColorHole());
                        canvas.drawCircle(pt[0], pt[1], set.getCircleSize() * density / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    // The data set index given to the formatter is always 0 here, whereas the
                    // library passes the index of the set being drawn.
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getVal(), e, 0, viewPortHandler)
                            : String.valueOf(e.getVal());
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(text, pt[0] - paint.measureText(text) / 2f, pt[1] - set.getCircleSize() * density - 4, paint);
                }
            }
        }
        canvas.restore();
    }
}
