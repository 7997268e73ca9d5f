/*
 * Shows a bitmap scaled to fit the view and overlays a crop frame with rounded corners, darkening
 * the image outside it. setImageBitmap stores the source and clears the crop, then forces a
 * re-measure, so onMeasure sizes the view to the bitmap's aspect ratio. onDraw rebuilds the
 * fit-and-center matrix each pass, creates a default crop rectangle on the first draw, and paints
 * the mask, outline, corner markers and edge lines. getCroppedBitmap maps the crop rectangle back
 * through the inverted matrix, so it only gives a result after at least one draw with a bitmap.
 */
package com.tormeria.module.jacket.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.min

class TransView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var blurredBitmap: Bitmap? = null
    /**
     * Written by onDraw and read by getCroppedBitmap, so the crop is only correct for the layout
     * of the latest draw.
     */
    private lateinit var matrix: Matrix
    private lateinit var borderPaint: Paint
    private lateinit var cornerPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var overlayPaint: Paint
    /**
     * Crop area in view coordinates; it stays null until onDraw first runs with a bitmap, and
     * setImageBitmap resets it to null.
     */
    private var cropRect: RectF? = null
    private var croppedBitmap: Bitmap? = null
    private var isDragging = false
    private var lastTouchPoint: PointF? = null
    /**
     * -1 means no edge; the EDGE_ constants below use 0 to 4.
     */
    private var activeEdge = -1
    private val EDGE_LEFT = 0
    private val EDGE_TOP = 1
    private val EDGE_RIGHT = 2
    private val EDGE_BOTTOM = 3
    private val EDGE_CENTER = 4
    /**
     * Replaced in init() with 50 dp converted to pixels.
     */
    private var touchTolerance = 100f

    /**
     * Bitmap-to-view scale factor, refreshed on every draw.
     */
    private var currentScale = 1f

    /**
     * Size of the default crop rectangle, recorded only when onDraw creates it.
     */
    private var initialCropWidth = 0f
    private var initialCropHeight = 0f

    private var cornerRadius = 0f
    private var lineLength = 0f

    private val extendLength = 15f

    private var onTouchListener: OnTouchListener? = null

    private val minCropWidth = 400f
    private val minCropHeight = 400f

    /**
     * Runs after the property initializers above, so init() can fill the lateinit paints and the
     * matrix.
     */
    init {
        init()
    }

    private fun init() {
        matrix = Matrix()
        borderPaint = Paint().apply {
            color = Color.parseColor("#96000000")
        }

        val metrics = resources.displayMetrics

        val borderWidthPixels = 1f
        borderPaint.strokeWidth = borderWidthPixels
        borderPaint.style = Paint.Style.STROKE

        val cornerRadiusDp = 30f
        // A fixed factor of 3 rather than the display density, so the radius is always 90 px on
        // every screen.
        cornerRadius = cornerRadiusDp * 3f

        cornerPaint = Paint().apply {
            color = Color.parseColor("#F5F5F5")
        }

        val cornerWidthDp = 3f
        // Converts 3 dp to pixels for the current density, for example 9 px at a density of 3.
        val cornerWidthPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cornerWidthDp, metrics
        )
        cornerPaint.strokeWidth = cornerWidthPixels
        cornerPaint.style = Paint.Style.STROKE
        cornerPaint.strokeCap = Paint.Cap.ROUND

        val lineLengthDp = 50f
        lineLength = lineLengthDp * 3f

        linePaint = Paint().apply {
            color = Color.parseColor("#F5F5F5")
        }

        linePaint.strokeWidth = cornerWidthPixels
        linePaint.style = Paint.Style.STROKE
        // This later assignment wins, so edge lines are 2 px wide, not cornerWidthPixels.
        linePaint.strokeWidth = 2f
        linePaint.strokeCap = Paint.Cap.ROUND

        // Semi-transparent mask drawn outside the crop area
        overlayPaint = Paint().apply {
            color = Color.parseColor("#96000000")
            // SRC_OVER blends the translucent mask over the image already drawn.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        touchTolerance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics
        )
    }

    /**
     * Starts a fresh crop for each new image: the rectangle and any earlier cropped result are
     * dropped.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        cropRect = null
        croppedBitmap = null
        if (bitmap != null) {
            // Only runs for a non-null bitmap, so passing null keeps the previous blurred bitmap.
            blurredBitmap = BlurBuilder.blur(context, bitmap)
        }
        // The measured size depends on the bitmap's aspect ratio, so a layout pass is needed as
        // well as a redraw.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (bitmap != null) {
            val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
            val viewHeight = MeasureSpec.getSize(heightMeasureSpec)

            val bitmapWidth = bitmap!!.width.toFloat()
            val bitmapHeight = bitmap!!.height.toFloat()

            // Fit-inside scale: a 2000x1000 bitmap in 1080x1920 gives min(0.54, 1.92) = 0.54, so
            // the view is measured as 1080x540.
            val scale = min(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
            val finalWidth = (bitmapWidth * scale).toInt()
            val finalHeight = (bitmapHeight * scale).toInt()

            setMeasuredDimension(finalWidth, finalHeight)
        } else {
            // Without a bitmap, the view falls back to its minimum size.
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bitmap != null) {
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val bitmapWidth = bitmap!!.width.toFloat()
            val bitmapHeight = bitmap!!.height.toFloat()

            // Uses the same rule as onMeasure with the final size, so the image fills the view
            // when the parent gives the requested size.
            val scale = min(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
            currentScale = scale

            matrix.reset()
            matrix.postScale(scale, scale)
            // Centers the scaled image; a leftover margin is split equally on both sides, and it
            // is 0 when the view matches the bitmap's aspect ratio.
            val translateX = (viewWidth - bitmapWidth * scale) / 2
            val translateY = (viewHeight - bitmapHeight * scale) / 2
            matrix.postTranslate(translateX, translateY)

            canvas.drawBitmap(bitmap!!, matrix, null)

            // Default crop area, inset from the displayed image bounds
            if (cropRect == null) {
                // Inset of 28 dp on each side, for example 84 px at a density of 3, so a 1080x540
                // image gets a 912x372 crop.
                val defaultSizeReduction = 28f
                val defaultSizeReductionPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, defaultSizeReduction, resources.displayMetrics
                )

                cropRect = RectF(
                    translateX + defaultSizeReductionPixels,
                    translateY + defaultSizeReductionPixels,
                    translateX + bitmapWidth * scale - defaultSizeReductionPixels,
                    translateY + bitmapHeight * scale - defaultSizeReductionPixels
                )

                initialCropWidth = cropRect!!.width()
                initialCropHeight = cropRect!!.height()
            }

            // Saved so the DIFFERENCE clip below can be removed before the outline and markers are
            // drawn.
            canvas.save()

            // Rounded-rectangle outline of the crop area
            val clipPath = Path()
            val rectF = cropRect!!

            // Arcs are traced clockwise from the top right; each arcTo joins the previous point
            // with a straight line, which forms the right, bottom and left edges.
            clipPath.apply {
                // Top right
                arcTo(
                    RectF(
                        rectF.right - cornerRadius * 2,
                        rectF.top,
                        rectF.right,
                        rectF.top + cornerRadius * 2
                    ), 270f, 90f
                )
                // Bottom right
                arcTo(
                    RectF(
                        rectF.right - cornerRadius * 2,
                        rectF.bottom - cornerRadius * 2,
                        rectF.right,
                        rectF.bottom
                    ), 0f, 90f
                )
                // Bottom left
                arcTo(
                    RectF(
                        rectF.left,
                        rectF.bottom - cornerRadius * 2,
                        rectF.left + cornerRadius * 2,
                        rectF.bottom
                    ), 90f, 90f
                )
                // Top left
                arcTo(
                    RectF(
                        rectF.left,
                        rectF.top,
                        rectF.left + cornerRadius * 2,
                        rectF.top + cornerRadius * 2
                    ), 180f, 90f
                )
                // Adds the top edge, from the end of the top-left arc back to the start of the
                // top-right arc.
                close()
            }

            // Darken everything outside the crop area
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE)

            // Only the displayed image area is masked, not the empty margins of the view.
            canvas.drawRect(
                translateX, translateY,
                translateX + bitmapWidth * scale,
                translateY + bitmapHeight * scale,
                overlayPaint
            )

            // Removes the clip, so later strokes can land on and inside the crop edge.
            canvas.restore()

            // Strokes the same rounded outline in the thin dark border paint.
            canvas.drawPath(clipPath, borderPaint)

            val left = rectF.left
            val top = rectF.top
            val right = rectF.right
            val bottom = rectF.bottom

            // Corner markers: rounded arc extended by short straight segments
            val cornerPath = Path()

            // Top left
            cornerPath.apply {
                // Each marker is a short 15 px straight lead-in, the quarter arc, then a 15 px
                // lead-out, drawn thicker and lighter than the outline.
                moveTo(left, top + cornerRadius + extendLength)
                lineTo(left, top + cornerRadius)

                arcTo(
                    RectF(left, top, left + cornerRadius * 2, top + cornerRadius * 2),
                    180f, 90f
                )

                lineTo(left + cornerRadius + extendLength, top)
            }
            canvas.drawPath(cornerPath, cornerPaint)
            // One Path object is cleared and reused for the four corners.
            cornerPath.reset()

            // Top right
            cornerPath.apply {
                moveTo(right - cornerRadius - extendLength, top)
                lineTo(right - cornerRadius, top)

                arcTo(
                    RectF(right - cornerRadius * 2, top, right, top + cornerRadius * 2),
                    270f, 90f
                )

                lineTo(right, top + cornerRadius + extendLength)
            }
            canvas.drawPath(cornerPath, cornerPaint)
            cornerPath.reset()

            // Bottom left
            cornerPath.apply {
                moveTo(left + cornerRadius + extendLength, bottom)
                lineTo(left + cornerRadius, bottom)

                arcTo(
                    RectF(
                        left,
                        bottom - cornerRadius * 2,
                        left + cornerRadius * 2,
                        bottom
                    ), 90f, 90f
                )

                lineTo(left, bottom - cornerRadius - extendLength)
            }
            canvas.drawPath(cornerPath, cornerPaint)
            cornerPath.reset()

            // Bottom right
            cornerPath.apply {
                moveTo(right, bottom - cornerRadius - extendLength)
                lineTo(right, bottom - cornerRadius)

                arcTo(
                    RectF(
                        right - cornerRadius * 2,
                        bottom - cornerRadius * 2,
                        right,
                        bottom
                    ), 0f, 90f
                )

                lineTo(right - cornerRadius - extendLength, bottom)
            }
            // The edge lines below start and end cornerRadius + extendLength from each corner, so
            // they meet the marker lead-outs.
            canvas.drawPath(cornerPath, cornerPaint)

            // Edge lines between the corner markers
            // Top edge
            canvas.drawLine(
                left + cornerRadius + extendLength, top,
                right - cornerRadius - extendLength, top,
                linePaint
            )

            // Bottom edge
            canvas.drawLine(
                left + cornerRadius + extendLength, bottom,
                right - cornerRadius - extendLength, bottom,
                linePaint
            )

            // Left edge
            canvas.drawLine(
                left, top + cornerRadius + extendLength,
                left, bottom - cornerRadius - extendLength,
                linePaint
            )

            // Right edge
            canvas.drawLine(
                right, top + cornerRadius + extendLength,
                right, bottom - cornerRadius - extendLength,
                linePaint
            )
        }
    }

    /**
     * These getters expose the private edge codes as fixed values from 0 to 4.
     */
    fun getEDGE_CENTER(): Int {
        return EDGE_CENTER
    }

    fun getEDGE_LEFT(): Int {
        return EDGE_LEFT
    }

    fun getEDGE_TOP(): Int {
        return EDGE_TOP
    }

    fun getEDGE_RIGHT(): Int {
        return EDGE_RIGHT
    }

    fun getEDGE_BOTTOM(): Int {
        return EDGE_BOTTOM
    }

    fun getCroppedBitmap(): Bitmap? {
        // Returns null before the first draw, because the default crop rectangle and the matrix
        // are only set in onDraw.
        if (bitmap == null || cropRect == null) return null

        // Map the crop rectangle back into bitmap coordinates
        val inverse = Matrix()
        // The inverse undoes the translation and then the scale, turning view pixels into bitmap
        // pixels.
        matrix.invert(inverse)

        val sourceRect = RectF()
        inverse.mapRect(sourceRect, cropRect)

        // Floor on the start and ceil on the end widen the area to whole pixels: with scale 0.54
        // and no translation, a view left of 84 maps to 155.6 and becomes 155.
        val left = kotlin.math.floor(sourceRect.left).toInt()
        val top = kotlin.math.floor(sourceRect.top).toInt()
        val right = kotlin.math.ceil(sourceRect.right).toInt()
        val bottom = kotlin.math.ceil(sourceRect.bottom).toInt()

        // When this check fails, the method returns whatever croppedBitmap already holds, which is
        // null after setImageBitmap.
        if (left > 0 && top > 0) {

            // Bitmap.createBitmap throws if the requested area does not fit inside the source
            // bitmap.
            croppedBitmap = Bitmap.createBitmap(
                bitmap!!,
                left,
                top,
                right - left,
                bottom - top
            )
        }

        return croppedBitmap
    }
}
