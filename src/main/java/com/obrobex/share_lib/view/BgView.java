/*
 * Square background view that draws ShareState's bitmap through a matrix and lets the user drag
 * and pinch it. When the matrix is null, the next draw builds one that scales the bitmap's short
 * side to the view width, centers it and shares it through ShareState. Each gesture copies the
 * matrix at its start and rebuilds it from that copy on every move, so offsets and scale factors
 * count from the gesture start. Moves are clamped so the image keeps covering the view, and zoom
 * keeps the short side between one and two view widths.
 */
package com.obrobex.share_lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ShareState;

public class BgView extends View implements View.OnTouchListener {
    float downX;
    float downY;
    double pinchSpacing;
    float midX;
    float midY;
    private final int MODE_NONE = 0;
    private final int MODE_UP = 1;
    private final int MODE_ZOOM = 2;
    private final int MODE_TRANSLATE = 3;
    private int touchMode = MODE_NONE;
    float scale = 1;
    float baseScale = 1;
    int viewWidth, viewHeight;
    /**
     * Null means the next draw rebuilds the fitted matrix; once built, ShareState holds the same
     * object.
     */
    Matrix imageMatrix = null;
    /**
     * Copy of imageMatrix taken at the last down, pointer-down or up event; each move starts from
     * it.
     */
    Matrix savedMatrix = new Matrix();
    float[] matrixValues = new float[9];
    PaintFlagsDrawFilter drawFilter = null;
    Paint paint;

    public BgView(Context context) {
        super(context);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        setOnTouchListener(this);
    }

    public void resetMatrix() {
        // Clearing it, rather than resetting its values, makes the next draw fit the current
        // bitmap again.
        imageMatrix = null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Bitmap bitmap = ShareState.getInstance().bitmap;
        if (imageMatrix == null) {
            imageMatrix = new Matrix();
            imageMatrix.reset();
            ShareState.getInstance().imageMatrix = imageMatrix;
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Example: a 2000 x 1000 bitmap in a 1080 view uses scale 1080 / 1000 = 1.08, giving
            // 2160 x 1080, offset by (1080 - 2160) / 2 = -540 in x and 0 in y.
            float scale = (float) viewWidth / (float) min;
            this.scale = scale;
            float f = (float) viewWidth;
            float f2 = (float) viewHeight;
            float width = (f - (((float) bitmap.getWidth()) * scale)) / 2.0f;
            float height = (f2 - (scale * ((float) bitmap.getHeight()))) / 2.0f;
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(width, height);
        }
        Log.e("share_log", imageMatrix.toString());
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.setDrawFilter(this.drawFilter);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageMatrix, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Height also comes from screen width, so the view is a square as wide as the screen,
        // whatever the layout asks.
        this.viewHeight = getContext().getResources().getDisplayMetrics().widthPixels;
        super.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()
                & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                savedMatrix.set(imageMatrix);
                downX = event.getX();
                downY = event.getY();
                touchMode = MODE_TRANSLATE;
                Log.e("share_log", "ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                savedMatrix.set(imageMatrix);
                pinchSpacing = calcSpacing(event);
                // These are half the distance between the two pointers on each axis, and zoomImage
                // uses them as the scale pivot.
                midX = Math.abs((int) event.getX(0) - (int) event.getX(1)) / 2.0f;
                midY = Math.abs((int) event.getY(0) - (int) event.getY(1)) / 2.0f;
                touchMode = MODE_ZOOM;
                Log.e("share_log", "ACTION_POINTER_DOWN");
                break;
            }
            // Lifting either finger ends the gesture, so later moves do nothing until a new down
            // event.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                savedMatrix.set(imageMatrix);
                downX = 0;
                downY = 0;
                touchMode = MODE_NONE;
                Log.e("share_log", "ACTION_UP");
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_TRANSLATE) {
                    Log.e("share_log", "ACTION_MOVE-T");
                    // Restoring the saved matrix first makes dx and dy the total movement since
                    // the finger went down, not the change since the last event.
                    imageMatrix.set(savedMatrix);
                    translateImage(event.getX() - downX, event.getY() - downY);
                } else if (touchMode == MODE_ZOOM) {
                    Log.e("share_log", "ACTION_MOVE-S");
                    imageMatrix.set(savedMatrix);
                    // Ratio of the current finger spacing to the starting spacing, so spreading
                    // from 200 to 300 pixels applies 1.5 to the saved matrix.
                    zoomImage((float) (calcSpacing(event) / pinchSpacing), midX, midY);
                }
                invalidate();
                break;
        }
        // Returning true consumes every event, so the move and up events keep arriving.
        return true;
    }

    private double calcSpacing(MotionEvent event) {
        // Coordinates are cut to whole pixels first; pointers at (0, 0) and (300, 400) give 500.
        int x = Math.abs((int) event.getX(0) - (int) event.getX(1));
        int y = Math.abs((int) event.getY(0) - (int) event.getY(1));
        return Math.sqrt((double) x * x + (double) y * y);
    }

    // Moves the image and keeps it covering the whole view.
    private void translateImage(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);

        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        Bitmap bitmap = ShareState.getInstance().bitmap;
        // Twice this value is the view size minus the scaled bitmap size, the most negative offset
        // that still leaves no gap on the far side.
        float limitX = (float) ((viewWidth - bitmap.getWidth() * scaleX) / 2.0f);
        float limitY = (float) ((viewHeight - bitmap.getHeight() * scaleY) / 2.0f);
        // Example: a 2160-wide image in a 1080 view keeps transX within -1080 to 0. If the image
        // were narrower than the view, the second test wins and pins transX to 2 * limitX.
        if (transX >= 0) {
            transX = 0;
        }
        if (transX <= 2.0f * limitX) {
            transX = 2.0f * limitX;
        }
        if (transY >= 0) {
            transY = 0;
        }
        if (transY <= 2.0f * limitY) {
            transY = 2.0f * limitY;
        }
        matrixValues[2] = transX;
        matrixValues[5] = transY;
        imageMatrix.setValues(matrixValues);

    }

    public BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        setOnTouchListener(this);
    }

    // Scales around (x, y), keeping the short side between one and two view widths.
    private void zoomImage(float scale, float x, float y) {
        Log.e("share_log", "scale:" + scale);
        imageMatrix.postScale(scale, scale, x, y);
        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        Log.e("share_log", "scaleX1:" + scaleX);
        Bitmap bitmap = ShareState.getInstance().bitmap;
        // Example: with a short side of 1000 and a view of 1080, the scale is kept between 1.08
        // and 2.16.
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (width * scaleX >= 2f * ((float) viewWidth)) {
            scaleX = 2f * ((float) viewWidth) / (float) width;
        }
        if (width * scaleX <= (float) viewWidth) {
            scaleX = (float) viewWidth * 1f / (float) width;
        }
        // Only the scale entries are replaced. The translation from the pivoted postScale stays,
        // and translateImage(0, 0) then clamps it.
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MSCALE_Y] = scaleX;
        Log.e("share_log", "scaleX2:" + scaleX);
        imageMatrix.setValues(matrixValues);
        translateImage(0, 0);
    }

}
