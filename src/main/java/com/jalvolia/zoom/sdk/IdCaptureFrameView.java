/*
 * Computes the ID frame from the view's width and the selected document type, then paints
 * everything outside it with one even-odd path. Each setter stores its value and invalidates, so
 * the next onDraw uses the new type or review state. getFrameRect is the only source of the frame
 * geometry; onDraw uses it, and it is public for callers.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame an ID document is lined up with on the ID-scan screens: the area outside the frame is
 * dimmed (drawn opaque black while a picture is reviewed) and the frame gets a rounded white border.
 */
public class IdCaptureFrameView extends View {
    private static final float WIDTH_FRACTION = 0.9F;
    /**
     * Width divided by height; every type except PASSPORT, NOT_SELECTED included, is drawn with
     * this ratio.
     */
    private static final float ID_CARD_ASPECT_RATIO = 1.59F;
    private static final float PASSPORT_ASPECT_RATIO = 1.42F;
    private static final int CAPTURE_DIM_COLOR = 0x99000000;
    private static final int REVIEW_DIM_COLOR = Color.BLACK;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private ZoomIDType idType = ZoomIDType.NOT_SELECTED;
    private boolean reviewing = false;

    public IdCaptureFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The 3 dp border in pixels: at density 2.0 the stroke is 6 px.
        borderPaint.setStrokeWidth(3.0F * density);
    }

    public void setIDType(ZoomIDType type) {
        // Null falls back to NOT_SELECTED, so the type read during drawing is never null.
        idType = type == null ? ZoomIDType.NOT_SELECTED : type;
        invalidate();
    }

    public void setReviewing(boolean reviewing) {
        this.reviewing = reviewing;
        invalidate();
    }

    /** The frame's rectangle in this view's coordinates: centred, 90 % of the width, the document's aspect ratio. */
    public RectF getFrameRect() {
        // Example: in a 1000 x 2000 view with an ID card, the frame is 900 wide and 900 / 1.59 ≈
        // 566 high, at left 50 and top (2000 - 566) / 2 ≈ 717.
        float frameWidth = getWidth() * WIDTH_FRACTION;
        float aspectRatio = idType == ZoomIDType.PASSPORT ? PASSPORT_ASPECT_RATIO : ID_CARD_ASPECT_RATIO;
        float frameHeight = frameWidth / aspectRatio;
        float left = (getWidth() - frameWidth) / 2.0F;
        float top = (getHeight() - frameHeight) / 2.0F;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getFrameRect();
        float cornerRadius = frame.width() * 0.04F;

        // The path is reused on every draw, so it must be cleared first or each frame's shapes
        // would pile up.
        dimPath.reset();
        // With even-odd filling, the area covered by both the full rectangle and the rounded frame
        // is left unfilled, so the document area stays clear.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRoundRect(frame, cornerRadius, cornerRadius, Path.Direction.CW);
        dimPaint.setColor(reviewing ? REVIEW_DIM_COLOR : CAPTURE_DIM_COLOR);
        canvas.drawPath(dimPath, dimPaint);

        // Drawn after the dimming so the border sits on top of the dimmed edge.
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, borderPaint);
    }
}
