/*
 * Runs the app under Robolectric, driving the splash and web screens through their real listeners
 * and WebView client. Helpers build activities with setup(), idle the main looper to flush the
 * splash delay, and read the WebView shadow's last loaded URL. Connectivity is faked on the shadow
 * ConnectivityManager.
 */
package com.bt.cinmeapp

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CinemaAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Advances the main looper's clock three seconds, running any splash runnable posted with a
     * delay in that span.
     */
    private fun waitSplash() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun splash() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    private fun web(intent: Intent? = null) = Robolectric.buildActivity(CinemaWebAppActivity::class.java, intent).setup().get()

    /**
     * The URL the WebView was last asked to load, or null if none.
     */
    private fun url(activity: CinemaWebAppActivity) = shadowOf(activity.binding!!.webView).lastLoadedUrl

    // The start: the launcher's activity, the splash time, then the web screen.
    @Test
    fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the launcher activity from the manifest, so a different entry point fails the
        // test.
        val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        val splash = Robolectric.buildActivity(Class.forName(name) as Class<SplashScreenActivity>, launcher).setup().get()
        val noInternet = splash.binding!!.llNoInternetView.visibility
        waitSplash()
        // Feeds the intent the splash started into a fresh web activity.
        val url = url(web(shadowOf(splash).nextStartedActivity))
        println("splash no-internet view visible: ${noInternet == View.VISIBLE}; web screen loaded: $url")
        assertEquals(View.GONE, noInternet)
        assertTrue(splash.isFinishing)
        assertEquals("https://cinema.example.com/CIN01", url)
    }

    @Test
    fun noNetworkThenRetry() {
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val splash = splash()
        val binding = splash.binding!!
        assertEquals(View.VISIBLE, binding.llNoInternetView.visibility)
        shadowOf(manager).setActiveNetworkInfo(network)
        // The retry listener rechecks the network, which is back, so the panel hides.
        binding.retryButton.performClick()
        assertEquals(View.GONE, binding.llNoInternetView.visibility)
        waitSplash()
        assertTrue(splash.isFinishing)
    }

    /**
     * Under the mcc999 qualifier the code field is shown and prefilled from the saved cc
     * preference.
     */
    @Test
    @Config(qualifiers = "mcc999")
    fun companyCode() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("cc", "OLD").commit()
        val splash = splash()
        val field = splash.binding!!.edtCompanyCode
        assertEquals(View.VISIBLE, field.visibility)
        assertEquals("OLD", field.text.toString())
        // A blank code trims to empty, so Done is ignored; the timed runnable is also skipped in
        // this build, so the splash stays open.
        field.setText(" ")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitSplash()
        assertFalse(splash.isFinishing)
        // A real code is saved, and the web screen loads the prefix plus that code.
        field.setText("C7")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("C7", prefs.getString("cc", ""))
        assertEquals("https://cinema.example.com/C7", url(web(shadowOf(splash).nextStartedActivity)))
    }

    @Test
    fun webScreenLoadsCinemaAndHidesProgressWhenFinished() {
        val binding = web().binding!!
        val view = shadowOf(binding.webView)
        assertEquals(View.VISIBLE, binding.mProgressBar.visibility)
        assertEquals("https://cinema.example.com/CIN01", view.lastLoadedUrl)
        // Calls the installed client by hand to simulate the page finishing.
        view.webViewClient.onPageFinished(binding.webView, view.lastLoadedUrl)
        assertEquals(View.GONE, binding.mProgressBar.visibility)
    }

    @Test
    @Config(qualifiers = "mcc998")
    fun whiteLabelWebsitesBuildLoadsDomain() {
        // Under mcc998 the web screen loads the bare domain.
        assertEquals("https://cinema.example.com", url(web()))
    }

    @Test
    fun webScreenWithoutNetworkShowsToast() {
        // With no network, nothing loads and the network_error toast shows.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertNull(url(web()))
        assertEquals(app.getString(com.bt.reg.R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backWalksHistoryThenCloses() {
        val activity = web()
        val view = shadowOf(activity.binding!!.webView)
        // With history, back steps the WebView back once and keeps the activity.
        view.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, view.goBackInvocations)
        assertFalse(activity.isFinishing)
        // Without history, back finishes the activity.
        view.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
