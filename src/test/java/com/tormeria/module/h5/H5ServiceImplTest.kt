package com.tormeria.module.h5

import android.app.Activity
import com.tormeria.commponent.module.h5.H5Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web page service (route /h5/api) opens a page in the web container, and a payment page in
 * the payment container, handing the page's settings on.
 */
@RunWith(RobolectricTestRunner::class)
class H5ServiceImplTest {

    @Test
    fun pagesOpenInTheirContainers_withTheirSettings() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = H5ServiceImpl()

        service.open(from, H5Config.Builder().setTitle("Help").setUrl("https://help.example.invalid/faq").build())
        val page = shadowOf(from).nextStartedActivity
        assertEquals(H5ContainerActivity::class.java.name, page.component?.className)
        assertEquals("https://help.example.invalid/faq", (page.getSerializableExtra("config") as H5Config).url)

        service.openPay(from, H5Config.Builder().setUrl("https://pay.example.invalid/order/7").build())
        val pay = shadowOf(from).nextStartedActivity
        assertEquals(PaymentContainerActivity::class.java.name, pay.component?.className)
        assertEquals("https://pay.example.invalid/order/7", (pay.getSerializableExtra("config") as H5Config).url)
    }
}
