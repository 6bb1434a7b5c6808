// Stand-in for the Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), written
// from the calls the app makes in src/main/java (addressbook/PhotoFragment uses the Guidelines and
// CropShape values) and what CropImageActivity needs.
// A real View: it shows a bitmap fitted to the view with a crop window over it. Dragging inside the
// window moves it, dragging a corner resizes it (keeping the aspect ratio when one is set), and
// getCroppedImage() returns the pixels under the window (masked to an ellipse for CropShape.OVAL).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bitmap and the crop overlay itself in onDraw and handles touches in onTouchEvent, all
 * as one View, unlike the library's CropImageView, which is a FrameLayout holding an image view
 * and a separate overlay view. The shared state is the crop RectF in bitmap pixels plus scale and
 * offset, which computeFit recalculates from the current view size before every draw and every
 * touch, so a view point maps to a bitmap point as (x - offset) / scale. setImageBitmap,
 * setAspectRatio and rotateImage all end in resetCropWindow, so any crop window set earlier is
 * lost.
 */
public class CropImageView extends View {

    /** When the rule-of-thirds lines are drawn inside the crop window. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Shape of the crop window and of the cropped result. */
    public enum CropShape { RECTANGLE, OVAL }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_CORNER = 2;
    private static final float MIN_CROP_SIZE = 16f;

    private Bitmap bitmap;
    /** Crop window in bitmap pixels. */
    private final RectF crop = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectX;
    private int aspectY;

    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    private int dragMode = DRAG_NONE;
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    private final float touchRadius;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    // ---- image and options --------------------------------------------------------------------

    /** Shows bitmap and resets the crop window to the largest one allowed. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    /** Fixes the crop window's width:height ratio and resets the window. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio values must be positive");
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetCropWindow();
    }

    /** Lets the crop window take any shape again. */
    public void clearAspectRatio() {
        aspectX = 0;
        aspectY = 0;
    }

    /** Rotates the image clockwise by degrees (a multiple of 90) and resets the crop window. */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The crop window in bitmap pixels, or null when there is no image. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        int left = clamp(Math.round(crop.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(crop.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(crop.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(crop.bottom), top + 1, bitmap.getHeight());
        return new Rect(left, top, right, bottom);
    }

    /** Sets the crop window in bitmap pixels, cut to the image; an empty or null rect means the whole image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null) return;
        RectF wanted = rect == null ? new RectF() : new RectF(rect);
        if (wanted.isEmpty() || !wanted.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            wanted.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        crop.set(wanted);
        invalidate();
    }

    /** The image under the crop window, or null when there is no image. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null) return null;
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // For OVAL the pixels outside the inscribed ellipse come back transparent in a new
        // ARGB_8888 bitmap, unlike the library's getCroppedImage, which returns the plain
        // rectangle even for OVAL and leaves the masking to a separate helper.
        if (cropShape != CropShape.OVAL) return cropped;
        Bitmap oval = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, rect.width(), rect.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    private void resetCropWindow() {
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                float byWidth = w * aspectY / aspectX;
                if (byWidth <= h) {
                    h = byWidth;
                } else {
                    w = h * aspectX / aspectY;
                }
            }
            float left = (bitmap.getWidth() - w) / 2f;
            float top = (bitmap.getHeight() - h) / 2f;
            crop.set(left, top, left + w, top + h);
        }
        invalidate();
    }

    // ---- drawing ------------------------------------------------------------------------------

    /** Fits the bitmap into the view, centred. */
    private void computeFit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    private RectF toView(RectF r) {
        return new RectF(offsetX + r.left * scale, offsetY + r.top * scale,
                offsetX + r.right * scale, offsetY + r.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        computeFit();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();

        RectF window = toView(crop);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight())), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(window, Path.Direction.CW);
        } else {
            outside.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != DRAG_NONE)) {
            for (int i = 1; i <= 2; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
        }
    }

    // ---- touch --------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) return false;
        computeFit();
        float bx = (event.getX() - offsetX) / scale;
        float by = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!startDrag(event.getX(), event.getY())) return false;
                lastX = bx;
                lastY = by;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveBy(bx - lastX, by - lastY);
                } else if (dragMode == DRAG_CORNER) {
                    resizeTo(bx, by);
                }
                lastX = bx;
                lastY = by;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragMode != DRAG_NONE) performClick();
                dragMode = DRAG_NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                invalidate();
                return true;
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Picks the drag for a touch at view point (x, y): a corner resizes, inside moves. */
    private boolean startDrag(float x, float y) {
        RectF window = toView(crop);
        float[][] corners = {
                {window.left, window.top, crop.right, crop.bottom},
                {window.right, window.top, crop.left, crop.bottom},
                {window.left, window.bottom, crop.right, crop.top},
                {window.right, window.bottom, crop.left, crop.top},
        };
        for (float[] corner : corners) {
            if (Math.hypot(x - corner[0], y - corner[1]) <= touchRadius) {
                dragMode = DRAG_CORNER;
                anchorX = corner[2];
                anchorY = corner[3];
                return true;
            }
        }
        if (window.contains(x, y)) {
            dragMode = DRAG_MOVE;
            return true;
        }
        dragMode = DRAG_NONE;
        return false;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    /** Resizes the window between the fixed anchor corner and bitmap point (x, y). */
    private void resizeTo(float x, float y) {
        boolean right = x >= anchorX;
        boolean down = y >= anchorY;
        float maxW = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxH = down ? bitmap.getHeight() - anchorY : anchorY;
        float min = Math.min(MIN_CROP_SIZE, Math.min(maxW, maxH));
        float w = Math.max(min, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - anchorY), maxH));
        if (aspectX > 0 && aspectY > 0) {
            h = w * aspectY / aspectX;
            if (h > maxH) {
                h = maxH;
                w = h * aspectX / aspectY;
            }
        }
        crop.set(right ? anchorX : anchorX - w, down ? anchorY : anchorY - h,
                right ? anchorX + w : anchorX, down ? anchorY + h : anchorY);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
