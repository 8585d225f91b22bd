/*
 * Moves from the splash to the web screen, except in an isSit build when state is not
 * INITIAL_STATE.
 */
package helpers

import android.content.Intent
import com.bt.cinmeapp.CinemaWebAppActivity
import com.bt.cinmeapp.SplashScreenActivity
import com.bt.reg.R

class SplashRunnable(private val activity: SplashScreenActivity, private val state: Int) : Runnable {
    override fun run() {
        // An isSit build moves on only through the company code.
        if (state != SplashScreenActivity.INITIAL_STATE && activity.resources.getBoolean(R.bool.isSit)) return
        activity.startActivity(Intent(activity, CinemaWebAppActivity::class.java))
        // Finishing drops the splash from the back stack.
        activity.finish()
    }
}
