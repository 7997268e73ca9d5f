/*
 * Acts as a pass-through for incoming links: onCreate handles the intent and finishes at once, so
 * this activity shows no UI. When MainActivity.isMainActivityInit is true, query parameters are
 * read from the URI and routed to "/appPage/main" through Navigator. Otherwise the whole intent is
 * forwarded to SplashActivity.
 */
package com.tormeria.howear.module.scheme

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.commponent.Navigator
import com.tormeria.howear.view.MainActivity
import com.tormeria.howear.view.app.SplashActivity

class SchemeDispatcherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleScheme()
        finish()
    }

    private fun handleScheme() {
        CommonNetworkLogger.getInstance().print("SHARE","handleScheme,intent.data = ${intent.data}")
        //如果 MainActivity 已经存在了，直接使用路由跳转
        if(MainActivity.isMainActivityInit) {
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                if (uri != null) {
                    val videoToken = uri.getQueryParameter("videoToken")
                    val sceneId = uri.getQueryParameter("sceneId")
                    val traceId = uri.getQueryParameter("traceId")
                    val jumpType = uri.getQueryParameter("jumpType")
                    val sourceId = uri.getQueryParameter("sourceId")
                    val macId = uri.getQueryParameter("macId")
                    val userId = uri.getQueryParameter("userId")
                    // The videoToken route needs the exact scheme, the exact host and a non-empty
                    // videoToken, while sceneId and traceId may be null in the bundle.
                    if ("wearfitprocn" == uri.scheme && "deeplink.example" == uri.host) {
                        if (!TextUtils.isEmpty(videoToken)) {
                            val bundle = bundleOf(
                                "videoToken" to videoToken,
                                "sceneId" to sceneId,
                                "traceId" to traceId,
                            );
                            CommonNetworkLogger.getInstance().print("SHARE","startMainActivity,videoToken = $videoToken");
                            Navigator.start(this, "/appPage/main", bundle)
                        }
                    }

                        // This check runs regardless of the scheme and host test above, so a URI
                        // carrying both a videoToken and jumpType=Download starts "/appPage/main"
                        // twice.
                        if (!TextUtils.isEmpty(jumpType)) {
                            if ("Download" == jumpType) {
                                val bundle = bundleOf(
                                    "jumpType" to jumpType,
                                    "sourceId" to sourceId,
                                    "macId" to macId,
                                    "userId" to userId,
                                );
                                CommonNetworkLogger.getInstance().print("Download","startMainActivity,jumpType = $jumpType");
                                Navigator.start(this, "/appPage/main", bundle)
                            }
                        }
                }
            }
        }
        else {
            //如果 MainActivity 还没有存在，直接跳转到 SplashActivity
            CommonNetworkLogger.getInstance().print("SHARE","startSplashActivity,intent.data =  ${intent.data}")
            // The local intent shadows the activity's own, so the source values are read through
            // this.intent.
            val intent = Intent(this, SplashActivity::class.java)
            val bundle = this.intent.extras
            if (bundle != null)
                intent.putExtras(bundle)
            intent.data = this.intent.data
            intent.action = this.intent.action
            // Extras, data and action are copied so SplashActivity gets the same link, with
            // isFromShare added as an extra.
            intent.putExtra("isFromShare", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Runs the same dispatch for an intent delivered to an existing instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleScheme()
    }
}
