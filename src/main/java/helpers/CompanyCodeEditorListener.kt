/*
 * Handles the Done key on the splash screen's company code field. It saves the trimmed code,
 * points the application's cinema URL at it, then runs the splash runnable to leave the splash.
 */
package helpers

import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bt.cinmeapp.BMSCinemaApplication
import com.bt.cinmeapp.SplashScreenActivity
import com.bt.reg.R
import databinding.SplashBinding

class CompanyCodeEditorListener(private val binding: SplashBinding, private val activity: SplashScreenActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val code = binding.edtCompanyCode.text.toString().trim()
        // Other actions and blank input return false, leaving the event unconsumed; " " trims to
        // empty.
        if (actionId != EditorInfo.IME_ACTION_DONE || code.isEmpty()) return false
        // The saved "cc" value is what a later splash prefills the field with.
        PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().putString("cc", code).apply()
        (activity.application as BMSCinemaApplication).apply {
            // For code C7 the URL is cinemaPrefix followed by C7.
            cinemaUrl = cinemaPrefix + code
            cinemaCode = resources.getString(R.string.cinema_code)
        }
        // Runs on this thread at once, so the web screen starts before this returns true.
        activity.splashRunnable.run()
        return true
    }
}
