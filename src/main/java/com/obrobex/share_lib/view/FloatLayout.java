/*
 * Square overlay view, as wide as the screen, that paints ShareState's text items, then its image
 * items, then the current selection on top. Positions are fractions of the view size, and a
 * negative text fraction is measured from the right or bottom edge. A selected image is drawn
 * centered above the selected text, using the text size the shared paint still holds from drawing
 * that text.
 */
package com.obrobex.share_lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import unnamed.ImageItem;
import unnamed.ShareState;
import unnamed.TextItem;
import unnamed.TextSelection;

public class FloatLayout extends View {
    int viewWidth, viewHeight;
    Paint paint = new Paint();

    public FloatLayout(Context context) {
        super(context);
    }

    private void drawTextItem(Canvas canvas, Paint paint, TextItem textItem) {
        if (textItem == null) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(textItem.color);
        // Sizes are in sp, so they follow the user's font scale setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textItem.size,
                getContext().getResources().getDisplayMetrics()));
        Typeface typeface = textItem.typeface;
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        float drawTextX = 0;
        float drawTextY = 0;
        // When both x and y are 0, the text is drawn at the origin with its baseline on the top
        // edge.
        if (textItem.x != 0 || textItem.y != 0) {
            if (textItem.x >= 0) {
                drawTextX = viewWidth * textItem.x;
            } else {
                // Example: x = -0.1 in a 1080 view right-aligns the text at 972.
                drawTextX = viewWidth * (textItem.x + 1) - paint.measureText(textItem.text);
            }
            if (textItem.y >= 0) {
                // Lifting by the descent puts the bottom of the descenders on the line given by y,
                // not the baseline.
                drawTextY = viewHeight * textItem.y - paint.getFontMetrics().descent;
            } else {
                drawTextY = viewHeight * (textItem.y + 1) - paint.getFontMetrics().descent;
            }
        }
        canvas.drawText(textItem.text, drawTextX, drawTextY, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<TextItem> textItems = ShareState.getInstance().textItems;
        if (textItems != null) {
            for (TextItem textItem : textItems) {
                drawTextItem(canvas, paint, textItem);
            }
        }
        ArrayList<ImageItem> imageItems = ShareState.getInstance().imageItems;
        if (imageItems != null) {
            for (ImageItem imageItem : imageItems) {
                float drawBitmapX = viewWidth * imageItem.xRatio;
                float drawBitmapY = viewHeight * imageItem.yRatio;
                // Draws with the shared paint in whatever state the last text item left it.
                canvas.drawBitmap(imageItem.bitmap, drawBitmapX, drawBitmapY, paint);
            }
        }
        TextSelection selection = ShareState.getInstance().selection;
        if (selection != null) {
            if (selection.textItem != null) {
                // The selected text is painted after the others so it lies on top.
                drawTextItem(canvas, paint, selection.textItem);
            }
            if (selection.imageItem != null) {
                TextItem textItem = selection.textItem;
                float imageX = 0;
                float imageY;
                if (textItem.x != 0 || textItem.y != 0) {
                    if (textItem.x >= 0) {
                        // For positive x the text's left edge is at viewWidth * x, so adding half
                        // its measured width gives its center; negative x mirrors this from the
                        // right edge.
                        imageX = viewWidth * textItem.x + paint.measureText(textItem.text) / 2;
                    } else {
                        imageX = viewWidth * (textItem.x + 1) - paint.measureText(textItem.text) / 2;
                    }
                }
                // Centers the image horizontally on the text and places it above the text line.
                imageX -= selection.imageItem.bitmap.getWidth() / 2.0f;
                // Starts a fixed fraction of the view height above the text's line, about 20
                // pixels in a 1080 view. The next steps move it up by the text height and then by
                // the bitmap height, so the bitmap's bottom sits above the text.
                imageY = viewHeight * ((textItem.y >= 0 ? textItem.y : textItem.y + 1) - 0.01875f);
                imageY -= paint.getFontMetrics().descent;
                imageY += paint.getFontMetrics().ascent;
                imageY += paint.getFontMetrics().leading;
                imageY -= selection.imageItem.bitmap.getHeight();
                // The paint is reset only after the font metrics are read, because a reset clears
                // the text size they depend on.
                paint.reset();
                paint.setAntiAlias(true);
                canvas.drawBitmap(selection.imageItem.bitmap, imageX, imageY, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        this.viewHeight = getContext().getResources().getDisplayMetrics().widthPixels;
        super.setMeasuredDimension(viewWidth, viewHeight);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
