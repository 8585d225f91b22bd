/*
 * Forwards a click to the splash activity's updateNetworkState check.
 */
package helpers

import android.view.View
import com.bt.cinmeapp.SplashScreenActivity

class RetryClickListener(private val activity: SplashScreenActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.updateNetworkState()
}
