/*
 * A compass view that turns itself to follow the heading from the device orientation sensor, while
 * setLocation turns an inner container once to the bearing for the given coordinates. The sensor
 * listener is registered as soon as the view is built. Each heading change of at least 3 degrees
 * starts a short rotation from the last heading to the new one. Callers must call stop() to
 * unregister the listener.
 */
package com.tormeria.module.religion.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.tormeria.commponent.module.device.work.MeccaUtil
import com.tormeria.module.religion.databinding.ViewQiblaBinding
import kotlin.math.abs

class QiblaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : ConstraintLayout(context, attrs, style) {

    private lateinit var mBinding: ViewQiblaBinding

    /**
     * Stays null when the device has no orientation sensor, so stop() then has nothing to
     * unregister.
     */
    private var mSensor: Sensor? = null

    private fun initSensor() {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sm.apply {
            mSensor = getDefaultSensor(Sensor.TYPE_ORIENTATION)
            mSensor?.also {
                registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_UI)
            } ?: run {
                LogUtils.i("initSensor accSensor is null")
            }
        }
    }

    /**
     * Last accepted heading in the -180..180 range, used for the 3-degree change test.
     */
    private var mAngle = 0f

    private val sensorListener by lazy {
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.let {
                    if (it.sensor.type == Sensor.TYPE_ORIENTATION) {
                        // Folds the reading into -180..180: for example, 350 becomes -10, so
                        // mAngle is -10 and azimuth is 370, which draws the same as 10.
                        var degree = it.values[0] % 360
                        if (degree > 180) {
                            degree -= 360
                        } else if (degree < -180) {
                            degree += 360
                        }
                        // Ignore changes smaller than 3 degrees
                        if (abs(mAngle - degree) < 3f) return
                        // A NaN reading fails the 3-degree test above, so it gets here and resets
                        // the heading to 0.
                        mAngle = if (degree.isNaN()) 0f else degree
                        azimuth = 360 - mAngle
                        setDirection()
                        // Saved after the animation starts, so the next animation begins where
                        // this one ends and the view does not jump.
                        fromDegrees = azimuth
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
    }

    private var azimuth: Float = 0f
    private var fromDegrees = 0f

    init {
        mBinding = ViewQiblaBinding.inflate(LayoutInflater.from(context), this, true)
        initSensor()
    }

    fun setLocation(longitude: Double, latitude: Double) {
        // 侧向
        val d = MeccaUtil.countMeccaDirectionAngle(longitude, latitude)
        // This rotation is on the inner container, so it adds to the whole-view rotation from the
        // sensor.
        mBinding.clContainer.rotation = d
    }

    private fun setDirection() {
        val ra = RotateAnimation(
            fromDegrees,
            azimuth,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        ra.duration = 200
        // Keeps the rotated frame after the 200 ms animation ends; otherwise the view would snap
        // back to 0.
        ra.fillAfter = true
        startAnimation(ra)
    }

    fun stop() {
        mSensor?.apply {
            val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sm.unregisterListener(sensorListener, this)
        }
    }

}
