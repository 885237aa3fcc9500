package com.alnezo.newmoneyphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the texts given to loadText over the picture beneath it. A new text is centred; one
 * finger drags the topmost text under it. Each drawable's bounds hold its place on the view.
 */
public class PhotoSortrView123 extends View {

    private final ArrayList<Drawable> images = new ArrayList<>();
    private Drawable dragged;
    private float lastX, lastY;

    public PhotoSortrView123(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view may still be GONE here, so the drawable is centred when it is first drawn. */
    public void loadText(Context context, Drawable drawable) {
        drawable.setBounds(0, 0, 0, 0);
        images.add(drawable);
        invalidate();
    }

    public void removeImages() {
        images.clear();
        dragged = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Drawable d : images) {
            if (d.getBounds().isEmpty()) {
                int left = (getWidth() - d.getIntrinsicWidth()) / 2;
                int top = (getHeight() - d.getIntrinsicHeight()) / 2;
                d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
            }
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
                    if (images.get(i).getBounds().contains((int) x, (int) y)) {
                        dragged = images.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    Rect bounds = dragged.copyBounds();
                    bounds.offset((int) (x - lastX), (int) (y - lastY));
                    dragged.setBounds(bounds);
                    invalidate();
                }
                break;
            default:
                dragged = null;
        }
        lastX = x;
        lastY = y;
        return dragged != null;
    }
}
