/*
 * Round countdown dial with a grey ring that has a gap at the top, a coloured progress arc, a
 * moving hand dot and the current count followed by a quote mark. The angle is the wall-clock time
 * since startTime multiplied by degreesPerMs, so setSpeed must be called before the dial moves,
 * and setElapsedSeconds sets the starting point. The angle is updated at the end of each onDraw.
 * This class never calls invalidate itself, so the dial only advances when something else redraws
 * it.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dralavia.abdominalexercise.utils.FontManager;

public class CountdownView extends View {
    public CountdownView(Context context) {
        super(context);
    }

    /**
     * Sizes are in pixels; dotInset and padding are 5 dp and 4 dp converted with the screen
     * density.
     */
    public CountdownView(Context context, int size, int color) {
        this(context);
        this.context = context;
        this.size = size;
        density = context.getResources().getDisplayMetrics().density;
        dotInset = density * 5;
        padding = density * 4;
        this.color = color;
        paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
    }

    private Context context;
    private Paint paint = null;
    private int size;
    private long startTime;
    private int color;
    private float degreesPerMs;
    private float sweepAngle;
    private float padding;
    private float dotInset;
    private String countText = "";
    private boolean showText = true;
    public boolean animating = true;
    private float density;
    private CountProvider countProvider;
    private int direction = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is always a size-by-size square, whatever the parent's measure specs ask for.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Direction 1 takes the first path; 0, the default, and every other value take the second.
        if (direction == 1) {
            drawClockwise(canvas);
        } else {
            drawCounterClockwise(canvas);
        }
    }

    private void drawClockwise(Canvas canvas) {
        // draw background ring
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#b9b9b9"));
        // sweepAngle is zero or negative, so with sweepAngle -90 this arc starts at -180 and
        // sweeps -266 degrees.
        canvas.drawArc(new RectF(padding * 1.2f, padding * 1.2f, size - padding * 1.2f, size - padding * 1.2f), sweepAngle - 90, -sweepAngle - 356, false, paint);

        // draw dot at 4 degrees
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin(0.06981317007977318)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos(0.06981317007977318)), 1 * density, paint);

        // draw progress set
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Continuing the example, this arc starts at 266 and sweeps -89 degrees, roughly the span
        // the grey arc does not cover.
        canvas.drawArc(new RectF(padding * 1.2f, padding * 1.2f, size - padding * 1.2f, size - padding * 1.2f), 266, sweepAngle + 1, false, paint);

        // draw dot at 356 degrees
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin(6.213372137099814)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos(6.213372137099814)), 1 * density, paint);

        // draw hand dot
        paint.setStrokeWidth(0);
        // The hand dot sits at angle sweepAngle measured from the top, with x taken from the sine
        // and y from minus the cosine, on a circle dotInset inside the edge.
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin(sweepAngle * Math.PI / 180.0)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos(sweepAngle * Math.PI / 180.0)), padding, paint);

        if (countProvider != null) {
            countText = String.valueOf(countProvider.getCount());
        }
        paint.setTypeface(FontManager.getInstance().getTypeface(context));
        paint.setTextSize(50 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float charWidth = paint.measureText(countText);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        paint.setStyle(Paint.Style.FILL);
        // Subtracting half of top plus bottom from the centre puts the text's vertical middle at
        // the view's centre.
        canvas.drawText(countText, size / 2f, size / 2f - (fontMetrics.bottom + fontMetrics.top) / 2, paint);
        paint.setTextSize(paint.getTextSize() * 0.7f);
        paint.setStyle(Paint.Style.FILL);
        // The mark is drawn at 70% of the count's size and starts at the count's right edge,
        // because the count is centre-aligned.
        canvas.drawText("\"", size / 2f + charWidth / 2, size / 2f, paint);
        updateSweep();
    }

    private void drawCounterClockwise(Canvas canvas) {
        // draw background ring
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#b9b9b9"));
        // The grey ring runs 352 degrees from -86, leaving an 8-degree gap centred on the top of
        // the circle.
        canvas.drawArc(new RectF(padding * 1.2f, padding * 1.2f, size - padding * 1.2f, size - padding * 1.2f), -86, 352, false, paint);

        // draw dot at -4 degrees
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin(-0.06981317007977318)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos(-0.06981317007977318)), 1 * density, paint);

        // draw progress set
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // With sweepAngle -90 this arc starts at 274 and sweeps 81 degrees; at zero it sweeps -9.
        canvas.drawArc(new RectF(padding * 1.2f, padding * 1.2f, size - padding * 1.2f, size - padding * 1.2f), 274, -sweepAngle - 9, false, paint);

        // draw dot at 364 degrees
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin(6.3529984772593595)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos(6.3529984772593595)), 1 * density, paint);

        // draw hand dot
        paint.setStrokeWidth(0);
        // Here the hand sits at 356 minus sweepAngle, so with sweepAngle -90 it is at 446, the
        // same as 86 degrees.
        canvas.drawCircle((float) (size / 2 + ((size / 2) - dotInset) * Math.sin((356 - sweepAngle) * Math.PI / 180.0)),
                (float) (size / 2 - ((size / 2) - dotInset) * Math.cos((356 - sweepAngle) * Math.PI / 180.0)), padding, paint);

        if (showText) {
            if (countProvider != null) {
                countText = String.valueOf(countProvider.getCount());
            }
            paint.setTypeface(FontManager.getInstance().getTypeface(context));
            // The text size is a third of the view size, using integer division.
            paint.setTextSize(size / 3);
            paint.setTextAlign(Paint.Align.CENTER);
            float charWidth = paint.measureText(countText);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(countText, size / 2f, size / 2f - (fontMetrics.bottom + fontMetrics.top) / 2, paint);
            paint.setTextSize(paint.getTextSize() * 0.7f);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText("\"", size / 2f + charWidth / 2, size / 2f, paint);
        }
        updateSweep();
    }

    private void updateSweep() {
        // When animating is false the last angle is kept, which freezes the dial.
        if (!animating)
            return;

        // Example: after setSpeed(30), degreesPerMs is 0.012, so 15000 ms after startTime the
        // angle is -180.
        sweepAngle = System.currentTimeMillis() - startTime;
        sweepAngle = sweepAngle * degreesPerMs;
        sweepAngle = -sweepAngle;
    }

    public void setSpeed(int durationInSeconds) {
        degreesPerMs = 360F / (durationInSeconds * 1000);
    }

    public void setElapsedSeconds(int elapsedSeconds) {
        // Moves startTime back so the next angle already reflects elapsedSeconds; with speed 30,
        // setElapsedSeconds(10) gives -120.
        startTime = System.currentTimeMillis() - (elapsedSeconds * 1000L);
        updateSweep();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public interface CountProvider {
        int getCount();
    }

    public void setCountChangeListener(CountProvider countProvider) {
        this.countProvider = countProvider;
    }

    public void setProgressDirection(int direction) {
        this.direction = direction;
    }
}
