package com.garlevel.edgelighting

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.NotificationIconAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt
import weather.WeatherServer
import java.time.Duration

/** The ambient screen behind its integrity check: each test sets the render scale the activity reads from AdManager. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AmbientActivityTest.ShadowAdManager::class], instrumentedPackages = ["com.garlevel.edgelighting.AdManager"])
class AmbientActivityTest {
    @Implements(AdManager::class)
    class ShadowAdManager {
        @Implementation
        fun getRenderScale(context: Context): Float = scale

        companion object {
            var scale = 0f
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        System.clearProperty("weather.url")
    }

    private fun model(key: String, pkg: String, title: String, message: String, time: Long) =
        NotificationModel(key, pkg, title, message, true, time, null, null)

    private fun start(scale: Float, vararg models: NotificationModel): AmbientActivity {
        ShadowAdManager.scale = scale
        val intent = Intent(app, AmbientActivity::class.java).putParcelableArrayListExtra("INITIAL_DATA", arrayListOf(*models))
        return Robolectric.buildActivity(AmbientActivity::class.java, intent).setup().get().also { idle(0) }
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun update(list: List<NotificationModel>) {
        app.sendBroadcast(Intent("com.garlevel.edgelighting.UPDATE_NOTIFICATIONS").setPackage(app.packageName)
            .putParcelableArrayListExtra("DATA", ArrayList(list)))
        idle(600)
    }

    private fun icons(activity: AmbientActivity) =
        (activity.findViewById<RecyclerView>(R.id.recyclerNotifications).adapter as NotificationIconAdapter).items.map { it.packageName }

    private fun shownTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.isShown && view is TextView) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
        return out
    }

    private fun root(activity: AmbientActivity) = activity.findViewById<View>(R.id.rootLayout)

    private val chat1 = model("k1", "com.chat", "Ann", "hi", 1000)
    private val chat2 = model("k2", "com.chat", "Ann", "are you there", 2000)
    private val mail = model("k3", "com.mail", "Invoice", "due today", 3000)

    @Test
    fun initialDataShowsIconsAndMessagesThenUpdatesRegroupAndAnEmptyListHides() {
        val activity = start(1f, chat1, chat2, mail)
        assertEquals(listOf("com.chat", "com.mail"), icons(activity))
        val vp = activity.viewPager; val rv = vp.getChildAt(0) as RecyclerView
        println("DBG ${vp.width}x${vp.height} vis=${vp.visibility} shown=${vp.isShown} alpha=${vp.alpha} items=${activity.messageAdapter.itemCount} children=${rv.childCount} root=${root(activity).width}")
        val texts = shownTexts(activity.viewPager)
        assertTrue(texts.toString(), "Ann" in texts && "are you there" in texts && app.getString(R.string.fmt_counter, 2, 2) in texts)
        assertEquals(1f, root(activity).alpha)

        update(listOf(mail, model("k4", "com.news", "Headline", "story", 4000), chat2))
        assertEquals(listOf("com.mail", "com.news", "com.chat"), icons(activity))
        assertEquals(listOf(chat2), activity.messageAdapter.items)

        update(emptyList())
        assertTrue(icons(activity).isEmpty())
        assertTrue(activity.messageAdapter.items.isEmpty())
        assertEquals(0f, root(activity).alpha)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun aRenderScaleBelowTheCheckClearsTheInitialListAndHides() {
        val activity = start(0.5f, chat1, mail)
        assertTrue(icons(activity).isEmpty())
        assertTrue(activity.messageAdapter.items.isEmpty())
        assertEquals(0f, root(activity).alpha)
    }
}
