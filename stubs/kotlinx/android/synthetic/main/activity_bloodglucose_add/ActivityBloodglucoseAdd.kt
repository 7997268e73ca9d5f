// Stand-in for the Kotlin Android Extensions compiler plugin (kotlin-android-extensions), which the Maven
// Kotlin plugin cannot run: the synthetic view properties it would generate from layout
// activity_bloodglucose_add, each a lookup of the view with that id in the activity.
package kotlinx.android.synthetic.main.activity_bloodglucose_add

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.tormeria.howear.R
import com.tormeria.howear.util.MyTopBar

val Activity.mTopBar: MyTopBar get() = findViewById(R.id.mTopBar)
val Activity.tv1: TextView get() = findViewById(R.id.tv1)
val Activity.tv2: TextView get() = findViewById(R.id.tv2)
val Activity.tv3: TextView get() = findViewById(R.id.tv3)
val Activity.tv4: TextView get() = findViewById(R.id.tv4)
val Activity.tv5: TextView get() = findViewById(R.id.tv5)
val Activity.tv6: TextView get() = findViewById(R.id.tv6)
val Activity.tvTime: TextView get() = findViewById(R.id.tvTime)
val Activity.tvValue: TextView get() = findViewById(R.id.tvValue)
val Activity.tvType: TextView get() = findViewById(R.id.tvType)
val Activity.llTime: LinearLayout get() = findViewById(R.id.llTime)
val Activity.llValue: LinearLayout get() = findViewById(R.id.llValue)
val Activity.llType: LinearLayout get() = findViewById(R.id.llType)
val Activity.btnSave: TextView get() = findViewById(R.id.btnSave)
