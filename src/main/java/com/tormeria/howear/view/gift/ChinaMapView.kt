/*
 * Draws a map of China with city markers. A background thread parses province outlines from a
 * GeoJSON asset into paths kept in longitude/latitude space, and onDraw scales them to the view
 * with a matrix before drawing a marker for each city passed to setCities. City positions come
 * from a fixed name-to-coordinate table and are projected by geoToScreen, which uses the same
 * linear mapping as the matrix, so the dots line up with the outlines. Until parsing finishes,
 * only the rounded background is drawn.
 */
package com.tormeria.howear.view.gift

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.tormeria.common.network.entity.gift.CityInfo
import org.json.JSONArray
import org.json.JSONObject

class ChinaMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Replaced as a whole by setCities; entries whose name is not a key of cityCoords are never
     * drawn.
     */
    private var cities: List<CityInfo> = emptyList()

    /**
     * Each polygon is paired with its feature's name and kept in raw degrees (x is longitude, y is
     * latitude), so one parse serves any view size; a MultiPolygon contributes one entry per part.
     */
    private var provincePaths: List<Pair<Path, String>> = emptyList()
    /**
     * Set right after provincePaths is assigned on the loading thread; onDraw skips outlines,
     * cities and legend while it is false.
     */
    private var mapLoaded = false

    // 中国地理范围
    private val minLng = 73.0; private val maxLng = 136.0
    /**
     * This bounding box spans 63 degrees of longitude and 37 of latitude, and both geoToScreen and
     * the onDraw matrix map it onto the padded drawing area.
     */
    private val minLat = 17.0; private val maxLat = 54.0

    /**
     * Pairs are (longitude, latitude) in degrees, looked up by exact match on CityInfo.name.
     */
    private val cityCoords = mapOf(
        "北京" to Pair(116.40, 39.90), "天津" to Pair(117.20, 39.13),
        "上海" to Pair(121.47, 31.23), "重庆" to Pair(106.55, 29.56),
        "哈尔滨" to Pair(126.63, 45.75), "长春" to Pair(125.32, 43.88),
        "沈阳" to Pair(123.43, 41.80), "呼和浩特" to Pair(111.75, 40.84),
        "石家庄" to Pair(114.51, 38.04), "太原" to Pair(112.55, 37.87),
        "济南" to Pair(117.00, 36.67), "郑州" to Pair(113.65, 34.76),
        "西安" to Pair(108.94, 34.26), "兰州" to Pair(103.83, 36.06),
        "银川" to Pair(106.27, 38.47), "西宁" to Pair(101.78, 36.62),
        "乌鲁木齐" to Pair(87.62, 43.83), "拉萨" to Pair(91.11, 29.65),
        "成都" to Pair(104.07, 30.57), "昆明" to Pair(102.83, 25.02),
        "贵阳" to Pair(106.71, 26.57), "南宁" to Pair(108.37, 22.82),
        "海口" to Pair(110.35, 20.02), "广州" to Pair(113.26, 23.13),
        "长沙" to Pair(112.94, 28.23), "武汉" to Pair(114.30, 30.59),
        "南昌" to Pair(115.89, 28.68), "合肥" to Pair(117.28, 31.86),
        "南京" to Pair(118.80, 32.06), "杭州" to Pair(120.15, 30.28),
        "福州" to Pair(119.30, 26.08), "厦门" to Pair(118.09, 24.48)
    )

    // 画笔
    private val provinceFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEF1F5"); style = Paint.Style.FILL
    }
    private val provinceBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#C0C8D4"); style = Paint.Style.STROKE; strokeWidth = 1.2f
    }
    private val dotCompleted = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4CAF50"); style = Paint.Style.FILL
    }
    private val dotInProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF6B35"); style = Paint.Style.FILL
    }
    private val dotNotStarted = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#BDBDBD"); style = Paint.Style.FILL
    }
    /**
     * Same hues as the matching dot paints but with a low alpha byte, drawn as a larger
     * translucent halo behind the dot.
     */
    private val glowCompleted = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#304CAF50"); style = Paint.Style.FILL
    }
    private val glowInProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#30FF6B35"); style = Paint.Style.FILL
    }
    /**
     * Its color is reassigned for each city in onDraw before that city's name is drawn.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 24f; textAlign = Paint.Align.CENTER; typeface = Typeface.DEFAULT_BOLD
    }
    private val subPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 18f; textAlign = Paint.Align.CENTER; color = Color.parseColor("#999999")
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FAFAFA"); style = Paint.Style.FILL
    }
    private val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 20f; color = Color.parseColor("#999999")
    }

    init { loadGeoJson() }

    /**
     * Reads and parses the asset off the UI thread, then requests a redraw with postInvalidate,
     * which may be called from a non-UI thread. Any exception, such as a missing asset or an
     * absent key, abandons the whole load and leaves mapLoaded false.
     */
    private fun loadGeoJson() {
        Thread {
            try {
                val json = context.assets.open("china.json")
                    .bufferedReader().readText()
                val features = JSONObject(json).getJSONArray("features")
                val result = mutableListOf<Pair<Path, String>>()
                for (i in 0 until features.length()) {
                    val feature = features.getJSONObject(i)
                    val name = feature.getJSONObject("properties").optString("name", "")
                    val geom = feature.getJSONObject("geometry")
                    val type = geom.getString("type")
                    val coords = geom.getJSONArray("coordinates")
                    val polygons = mutableListOf<Path>()
                    if (type == "Polygon") {
                        // Only ring 0, the outer boundary in GeoJSON, is used, so holes are not
                        // drawn; other geometry types add no paths for that feature.
                        val ring = coords.getJSONArray(0)
                        polygons.add(ringToPath(ring))
                    } else if (type == "MultiPolygon") {
                        for (j in 0 until coords.length()) {
                            val ring = coords.getJSONArray(j).getJSONArray(0)
                            polygons.add(ringToPath(ring))
                        }
                    }
                    polygons.forEach { result.add(Pair(it, name)) }
                }
                provincePaths = result
                mapLoaded = true
                postInvalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * The first point starts the path with moveTo and the rest are joined with lineTo; close links
     * back to the start. An empty ring gives an empty path.
     */
    private fun ringToPath(ring: JSONArray): Path {
        val path = Path()
        for (i in 0 until ring.length()) {
            val pt = ring.getJSONArray(i)
            val lng = pt.getDouble(0); val lat = pt.getDouble(1)
            if (i == 0) path.moveTo(lng.toFloat(), lat.toFloat())
            else path.lineTo(lng.toFloat(), lat.toFloat())
        }
        path.close()
        return path
    }

    /**
     * Calls invalidate, so it belongs on the UI thread.
     */
    fun setCities(list: List<CityInfo>) {
        cities = list
        invalidate()
    }

    /**
     * Example: with a 690×500 view, the usable width is 630 and h is 410; for Beijing (116.40,
     * 39.90), x = 30 + 43.4/63 × 630 ≈ 464 and y = 30 + 14.1/37 × 410 ≈ 186.
     */
    private fun geoToScreen(lng: Double, lat: Double): Pair<Float, Float> {
        val w = width.toFloat()
        val pad = 30f
        // The extra 30px below the bottom padding leaves a strip for the legend: the map ends at
        // height minus 60, and the legend row sits at height minus 16.
        val h = height.toFloat() - pad * 2 - 30f
        val baseX = pad + ((lng - minLng) / (maxLng - minLng) * (w - pad * 2)).toFloat()
        val baseY = pad + ((maxLat - lat) / (maxLat - minLat) * h).toFloat()
        return Pair(baseX, baseY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), 20f, 20f, bgPaint)
        // Returning here also skips the cities and the legend until the outlines are loaded.
        if (!mapLoaded) return

        val w = width.toFloat()
        val pad = 30f
        val h = height.toFloat() - pad * 2 - 30f

        // 构建矩阵：经纬度 → 屏幕坐标
        val matrix = Matrix().apply {
            // The negative y scale flips latitude so that north is up. Together with the
            // translation, this gives x = pad + (lng - minLng)/63 × (w - 60) and y = pad + (maxLat
            // - lat)/37 × h, the same as geoToScreen.
            postScale(((w - pad * 2) / (maxLng - minLng)).toFloat(),
                      -(h / (maxLat - minLat)).toFloat())
            postTranslate(
                (pad - (w - pad * 2) * minLng / (maxLng - minLng)).toFloat(),
                (pad + h * maxLat / (maxLat - minLat)).toFloat()
            )
        }

        // 画省份
        provincePaths.forEach { (path, _) ->
            val scaled = Path()
            // Transforms into a fresh path on each frame, so the stored degree-space paths stay
            // unscaled.
            path.transform(matrix, scaled)
            canvas.drawPath(scaled, provinceFillPaint)
            canvas.drawPath(scaled, provinceBorderPaint)
        }

        // 画打卡点
        for (city in cities) {
            val coord = cityCoords[city.name] ?: continue
            val (sx, sy) = geoToScreen(coord.first, coord.second)
            val isCompleted = city.completed
            // A completed city outranks one in progress. With completed false and 2 of 5 points
            // checked, it gets the orange 20px halo and a 10px dot; with 0 of 5, it gets only a
            // grey 6px dot.
            val isInProgress = city.checked_points > 0

            if (isCompleted) canvas.drawCircle(sx, sy, 20f, glowCompleted)
            else if (isInProgress) canvas.drawCircle(sx, sy, 20f, glowInProgress)

            val dotPaint = if (isCompleted) dotCompleted
                           else if (isInProgress) dotInProgress
                           else dotNotStarted
            canvas.drawCircle(sx, sy, if (isCompleted || isInProgress) 10f else 6f, dotPaint)

            textPaint.color = if (isCompleted) Color.parseColor("#4CAF50")
                              else if (isInProgress) Color.parseColor("#FF6B35")
                              else Color.parseColor("#AAAAAA")
            // The name sits 18px above the dot centre, and the checked/total count sits 28px below
            // it.
            canvas.drawText(city.name, sx, sy - 18, textPaint)
            canvas.drawText("${city.checked_points}/${city.total_points}", sx, sy + 28, subPaint)
        }

        // 图例
        val ly = height.toFloat() - 16f
        // Legend positions are fixed pixel offsets from the left edge and do not scale with the
        // view width.
        canvas.drawCircle(24f, ly, 5f, dotCompleted); canvas.drawText("已完成", 38f, ly + 6f, legendPaint)
        canvas.drawCircle(110f, ly, 5f, dotInProgress); canvas.drawText("进行中", 124f, ly + 6f, legendPaint)
        canvas.drawCircle(196f, ly, 5f, dotNotStarted); canvas.drawText("未开始", 210f, ly + 6f, legendPaint)
    }
}
