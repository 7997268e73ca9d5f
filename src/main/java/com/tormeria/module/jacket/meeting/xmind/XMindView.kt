package com.tormeria.module.jacket.meeting.xmind

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The meeting's mind map: each node a plain text box, a child below its parent and indented by one
 * step. A node's key is its path of child indexes from the root ("0", "0/1", ...); expandedStates
 * holds which nodes show their children, and the screens save and restore it as they switch views.
 */
class XMindView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var root: XmindNode? = null
    val expandedStates: MutableMap<String, Boolean> = mutableMapOf()
    private var scale = 1f
    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 14 * density }
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x7F, 0xE0); style = Paint.Style.STROKE; strokeWidth = density }
    private val rowHeight = 32 * density
    private val indent = 24 * density
    private val padding = 6 * density

    /** Shows a new map, folded to the root's children unless states for its nodes are given. */
    fun setRootNode(node: XmindNode, states: MutableMap<String, Boolean>? = null) {
        root = node
        expandedStates.clear()
        if (states != null) expandedStates.putAll(states) else expandedStates[ROOT_KEY] = true
        refresh()
    }

    /** Sets the nodes' expanded states as saved by another view of the same map. */
    fun updateNodes(states: MutableMap<String, Boolean>) {
        val saved = states.toMap()
        expandedStates.clear()
        expandedStates.putAll(saved)
        refresh()
    }

    fun expandAll() {
        root?.let { forEachNode(it, ROOT_KEY) { node, key -> if (node.children.isNotEmpty()) expandedStates[key] = true } }
        refresh()
    }

    fun collapseToFirstLevel() {
        expandedStates.clear()
        expandedStates[ROOT_KEY] = true
        refresh()
    }

    fun resetToOptimalView() {
        scale = 1f
        refresh()
    }

    fun zoomIn() {
        scale = (scale * ZOOM_STEP).coerceAtMost(MAX_SCALE)
        refresh()
    }

    fun zoomOut() {
        scale = (scale / ZOOM_STEP).coerceAtLeast(MIN_SCALE)
        refresh()
    }

    private fun refresh() {
        requestLayout()
        invalidate()
    }

    private fun forEachNode(node: XmindNode, key: String, action: (XmindNode, String) -> Unit) {
        action(node, key)
        node.children.forEachIndexed { i, child -> forEachNode(child, "$key/$i", action) }
    }

    /** The shown nodes in drawing order, each with its depth. */
    private fun visibleRows(): List<Pair<XmindNode, Int>> {
        val rows = mutableListOf<Pair<XmindNode, Int>>()
        fun walk(node: XmindNode, key: String, depth: Int) {
            rows.add(node to depth)
            if (expandedStates[key] == true) node.children.forEachIndexed { i, child -> walk(child, "$key/$i", depth + 1) }
        }
        root?.let { walk(it, ROOT_KEY, 0) }
        return rows
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = visibleRows()
        val width = rows.maxOfOrNull { (node, depth) -> depth * indent + textPaint.measureText(node.title) + 2 * padding } ?: 0f
        setMeasuredDimension(
            resolveSize((width * scale).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((rows.size * rowHeight * scale).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.scale(scale, scale)
        visibleRows().forEachIndexed { row, (node, depth) ->
            val left = depth * indent
            val top = row * rowHeight
            val right = left + textPaint.measureText(node.title) + 2 * padding
            canvas.drawRect(left, top + padding / 2, right, top + rowHeight - padding / 2, boxPaint)
            canvas.drawText(node.title, left + padding, top + rowHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
        canvas.restore()
    }

    private companion object {
        const val ROOT_KEY = "0"
        const val ZOOM_STEP = 1.25f
        const val MIN_SCALE = 0.4f
        const val MAX_SCALE = 3f
    }
}
