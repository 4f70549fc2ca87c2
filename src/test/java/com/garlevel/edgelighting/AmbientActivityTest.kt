/*
 * Robolectric tests that start AmbientActivity with a notification list and drive it through
 * broadcasts, clicks, touches, a biometric prompt, a local weather server and the main looper's
 * clock. The AdManager shadow makes getRenderScale return a settable value, so each start decides
 * whether the activity's check passes (1) or clears the list (0.5). Helpers read state back from
 * the icon adapter, the shown text views, the root's alpha and the keep-screen-on flag. Every step
 * that posts work idles the looper before asserting.
 */
package com.garlevel.edgelighting

import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
    /**
     * Robolectric only shadows instrumented classes, which is why Config lists AdManager in
     * instrumentedPackages.
     */
    @Implements(AdManager::class)
    class ShadowAdManager {
        @Implementation
        fun getRenderScale(context: Context): Float = scale

        companion object {
            /**
             * Static because Robolectric creates the shadow; it returns whatever start set last.
             */
            var scale = 0f
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same file as Constants.PREFS_NAME, opened here by its literal name.
     */
    private val prefs = app.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        // The weather test points weather.url at a local server, so the property is cleared after
        // every test to keep it from leaking into the next.
        System.clearProperty("weather.url")
    }

    private fun model(key: String, pkg: String, title: String, message: String, time: Long) =
        NotificationModel(key, pkg, title, message, true, time, null, null)

    private fun start(scale: Float, vararg models: NotificationModel): AmbientActivity {
        ShadowAdManager.scale = scale
        // Uses the same extra key NotificationService uses when it starts the activity.
        val intent = Intent(app, AmbientActivity::class.java).putParcelableArrayListExtra("INITIAL_DATA", arrayListOf(*models))
        // setup drives the activity through create, start and resume, and idle(0) then runs the
        // tasks those posted.
        return Robolectric.buildActivity(AmbientActivity::class.java, intent).setup().get().also { idle(0) }
    }

    /**
     * idleFor advances the paused main looper's clock and runs everything that falls due, so
     * timers are tested without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun update(list: List<NotificationModel>) {
        // Uses the same action and package as NotificationService.update, so the activity takes it
        // as a live update.
        app.sendBroadcast(Intent("com.garlevel.edgelighting.UPDATE_NOTIFICATIONS").setPackage(app.packageName)
            .putParcelableArrayListExtra("DATA", ArrayList(list)))
        // Idles 600 ms so work the activity delays after the broadcast has run before asserting.
        idle(600)
    }

    private fun icons(activity: AmbientActivity) =
        (activity.findViewById<RecyclerView>(R.id.recyclerNotifications).adapter as NotificationIconAdapter).items.map { it.packageName }

    private fun shownTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        // isShown needs the view and all its ancestors to be visible, so texts on hidden pages or
        // overlays are skipped.
        if (view.isShown && view is TextView) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
        return out
    }

    private fun root(activity: AmbientActivity) = activity.findViewById<View>(R.id.rootLayout)

    private fun keepsScreenOn(activity: AmbientActivity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    /**
     * The pager's first child is a RecyclerView, and its first child is the first message card.
     */
    private fun tapFirstCard(activity: AmbientActivity) {
        (activity.viewPager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        idle(600)
    }

    /**
     * Real sleeps are needed because the weather fetch runs on the IO dispatcher, outside the
     * looper. After 100 rounds of 50 ms, about five seconds, it returns without failing and leaves
     * the verdict to the next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            idle(0)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * chat1 and chat2 share a package and so form one group; times rise with the key.
     */
    private val chat1 = model("k1", "com.chat", "Ann", "hi", 1000)
    private val chat2 = model("k2", "com.chat", "Ann", "are you there", 2000)
    private val mail = model("k3", "com.mail", "Invoice", "due today", 3000)

    @Test
    fun initialDataShowsIconsAndMessagesThenUpdatesRegroupAndAnEmptyListHides() {
        val activity = start(1f, chat1, chat2, mail)
        // Two com.chat notifications give one icon, ordered by where the package first appears.
        assertEquals(listOf("com.chat", "com.mail"), icons(activity))
        val texts = shownTexts(activity.viewPager)
        // The newest chat message, are you there at time 2000, is shown together with the counter
        // string formatted with 2 and 2.
        assertTrue(texts.toString(), "Ann" in texts && "are you there" in texts && app.getString(R.string.fmt_counter, 2, 2) in texts)
        assertEquals(1f, root(activity).alpha)

        // The update replaces the whole list; the icons follow the new order of first appearance,
        // and only chat2 is left for com.chat.
        update(listOf(mail, model("k4", "com.news", "Headline", "story", 4000), chat2))
        assertEquals(listOf("com.mail", "com.news", "com.chat"), icons(activity))
        // The message list still shows the com.chat group, now holding only chat2, even though
        // com.mail is now first.
        assertEquals(listOf(chat2), activity.messageAdapter.items)

        update(emptyList())
        assertTrue(icons(activity).isEmpty())
        assertTrue(activity.messageAdapter.items.isEmpty())
        // An empty list hides the root (alpha 0) and clears keep-screen-on.
        assertEquals(0f, root(activity).alpha)
        assertFalse(keepsScreenOn(activity))
    }

    @Test
    fun aRenderScaleBelowTheCheckClearsTheInitialListAndHides() {
        // A scale of 0.5 fails the check, so the initial list is cleared and the screen starts
        // hidden.
        val activity = start(0.5f, chat1, mail)
        assertTrue(icons(activity).isEmpty())
        assertTrue(activity.messageAdapter.items.isEmpty())
        assertEquals(0f, root(activity).alpha)
    }

    @Test
    fun privacyModeMasksTheMessagesUntilAPassedPromptShowsThem() {
        // Private lock-screen content is disallowed, privacy mode is on and the subscription flag
        // is set, so the messages start masked.
        Settings.Secure.putInt(app.contentResolver, "lock_screen_allow_private_notifications", 0)
        prefs.edit().putBoolean("privacy_mode_enabled", true).commit()
        app.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE).edit().putBoolean("is_subscription_active", true).commit()
        val activity = start(1f, chat1, mail)
        val masked = shownTexts(activity.viewPager)
        assertTrue(masked.toString(), app.getString(R.string.msg_hidden_privacy) in masked && "hi" !in masked)

        // Tapping a masked card starts the prompt instead of opening the detail, so the overlay
        // stays GONE until authentication passes.
        tapFirstCard(activity)
        assertEquals(View.GONE, activity.detailOverlay.visibility)
        // Completes the pending prompt, which runs the success path that sets privacyBypassed and
        // opens the tapped item.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle(600)
        assertTrue(activity.privacyBypassed)
        assertEquals(View.VISIBLE, activity.detailOverlay.visibility)
        assertEquals(listOf(chat1), activity.detailAdapter.items)
        assertTrue("hi" in shownTexts(activity.viewPager))

        // hideAmbient ends the bypass; the flag is cleared and content is masked again for the
        // next showing.
        activity.hideAmbient()
        assertFalse(activity.privacyBypassed)
        assertTrue(activity.messageAdapter.hideContent)
    }

    @Test
    fun swipingADetailCardSendsTheDismissWithItsKey() {
        // chat2 is passed first, yet the detail list comes out as chat1 then chat2, by time.
        val activity = start(1f, chat2, chat1, mail)
        tapFirstCard(activity)
        assertEquals(listOf(chat1, chat2), activity.detailAdapter.items)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerDetail)
        val card = list.getChildAt(0)
        // A right-to-left drag across the middle of the first card, moving from 90% of its width
        // by 8% every 10 ms down to 10%, 110 ms in all.
        val y = card.top + card.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, card.width * 0.9f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, card.width * (0.9f - step * 0.08f), y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, card.width * 0.1f, y, 0))
        // A 1000 ms idle lets the swipe animation finish and the dismiss broadcast go out.
        idle(1000)

        // single fails if no dismiss or more than one was sent.
        val dismiss = shadowOf(app).broadcastIntents.single { it.action == "com.garlevel.edgelighting.ACTION_DISMISS" }
        assertEquals("k1", dismiss.getStringExtra("KEY"))
        // The dismiss is scoped to this package, which the service's unexported receiver requires.
        assertEquals(app.packageName, dismiss.`package`)
        // The swiped card leaves the detail list at once, without waiting for an update from the
        // service.
        assertEquals(listOf(chat2), activity.detailAdapter.items)
    }

    @Test
    fun aQuickReplyIsSentThroughTheNotificationsReplyAction() {
        // Quick reply is enabled and the subscription flag set, so the detail card offers the
        // reply field.
        prefs.edit().putBoolean("quick_reply_enabled", true).commit()
        app.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE).edit().putBoolean("is_subscription_active", true).commit()
        // FLAG_MUTABLE is required for send to merge the reply results into the intent.
        val replyIntent = PendingIntent.getBroadcast(app, 0, Intent("reply"), PendingIntent.FLAG_MUTABLE)
        val activity = start(1f, NotificationModel("k5", "com.chat", "Ann", "lunch?", true, 1000, replyIntent, RemoteInput.Builder("text").build()))
        tapFirstCard(activity)
        val card = activity.findViewById<RecyclerView>(R.id.recyclerDetail).getChildAt(0)
        card.findViewById<EditText>(R.id.inputReply).setText("yes")
        card.findViewById<View>(R.id.btnSendReply).performClick()
        idle(0)

        // Robolectric records the broadcast with the fill-in merged, so the reply can be read back
        // under the key text.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "reply" }
        assertEquals("yes", RemoteInput.getResultsFromIntent(sent)!!.getCharSequence("text").toString())
    }

    @Test
    fun weatherFromTheLocalServerFillsTheRowAndAFailureHidesIt() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = WeatherServer.start(0)
        System.setProperty("weather.url", "http://${server.address.hostString}:${server.address.port}/v1/forecast")
        prefs.edit().putFloat("lat", 10f).putFloat("lon", 100f).commit()
        val shown = start(1f, chat1)
        val row = shown.findViewById<View>(R.id.layoutWeather)
        // The row stays INVISIBLE while loading; waitFor ends once it becomes VISIBLE or GONE.
        waitFor { row.visibility != View.INVISIBLE }
        assertEquals(View.VISIBLE, row.visibility)
        // The local server's forecast produces 24°C, the rain string and the 10d icon.
        assertEquals("24°C", shown.findViewById<TextView>(R.id.textTemperature).text.toString())
        assertEquals(app.getString(R.string.weather_rain), shown.findViewById<TextView>(R.id.textCondition).text.toString())
        assertEquals(R.drawable.ic_weather_10d, shadowOf(shown.findViewById<ImageView>(R.id.imgWeatherIcon).drawable).createdFromResId)

        // After stop, the same URL refuses connections, so the second activity's fetch throws and
        // its row ends GONE.
        server.stop(0)
        val failed = start(1f, chat1)
        val hiddenRow = failed.findViewById<View>(R.id.layoutWeather)
        waitFor { hiddenRow.visibility != View.INVISIBLE }
        assertEquals(View.GONE, hiddenRow.visibility)
    }

    @Test
    fun theTimersHideThePagerThenTheScreenAndATouchWakesIt() {
        val activity = start(1f, chat1, mail)
        assertTrue(keepsScreenOn(activity))
        // At 15.6 s the pager is INVISIBLE but the root is still fully shown; 15 s later the root
        // is hidden and keep-screen-on is cleared.
        idle(15_600)
        assertEquals(View.INVISIBLE, activity.viewPager.visibility)
        assertEquals(1f, root(activity).alpha)
        idle(15_000)
        assertEquals(0f, root(activity).alpha)
        assertFalse(keepsScreenOn(activity))

        val now = SystemClock.uptimeMillis()
        // A touch on the hidden screen is consumed, and after 600 ms the root is back at alpha 1
        // with keep-screen-on set again.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
        idle(600)
        assertEquals(1f, root(activity).alpha)
        assertTrue(keepsScreenOn(activity))
    }
}
