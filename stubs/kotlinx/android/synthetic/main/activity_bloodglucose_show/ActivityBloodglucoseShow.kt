// Stand-in for the Kotlin Android Extensions compiler plugin (kotlin-android-extensions), which the Maven
// Kotlin plugin cannot run: the synthetic view properties it would generate from layout
// activity_bloodglucose_show, each a lookup of the view with that id in the activity.
package kotlinx.android.synthetic.main.activity_bloodglucose_show

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.howear.R
import com.tormeria.howear.util.MyTopBar

val Activity.mTopBar: MyTopBar get() = findViewById(R.id.mTopBar)
val Activity.tvDay: TextView get() = findViewById(R.id.tvDay)
val Activity.tvWeek: TextView get() = findViewById(R.id.tvWeek)
val Activity.tvMonth: TextView get() = findViewById(R.id.tvMonth)
val Activity.tv9: TextView get() = findViewById(R.id.tv9)
val Activity.btnSave: TextView get() = findViewById(R.id.btnSave)
val Activity.ivInfo: ImageView get() = findViewById(R.id.ivInfo)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
