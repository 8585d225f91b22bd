package com.bt.cinmeapp

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.bt.reg.R
import databinding.SplashBinding
import helpers.CompanyCodeEditorListener
import helpers.MainHandlerFactory
import helpers.RetryClickListener
import helpers.SplashRunnable
import util.HandlerHolder

/**
 *
 * This is the splash screen for the activity.
 *
 */


class SplashScreenActivity : BaseActivity() {

    // The binding of this activity. Can be null. Also inits with null.
    @JvmField
    var binding: SplashBinding? = null
    /**
     * The handler comes from the holder's factory, so delayed posts go through one shared handler
     * instead of a new one per call.
     */
    @JvmField
    val handlerHolder: HandlerHolder<Handler> = HandlerHolder(MainHandlerFactory)
    /**
     * This runnable is built with INITIAL_STATE, while the delayed post in updateNetworkState builds a new one
     * with 1.
     */
    @JvmField
    val splashRunnable: SplashRunnable =
        SplashRunnable(this, INITIAL_STATE)


    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // R.layout.activity_splash is the layout of this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // The network check runs once at creation; afterwards it runs again only through the retry
        // listener.
        updateNetworkState()
    }

    /**
     *
     * This updates the screen depending on whether a network connection is available.
     *
     */
    fun updateNetworkState() {

        binding?.apply {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                llNoInternetView.visibility = View.GONE
                // The company code field appears only when the isSit flag is set; other builds
                // move on after the delay alone.
                if (resources.getBoolean(R.bool.isSit)) {
                    // Should show the editor so that user can enter company code.
                    with(edtCompanyCode) {
                        this.visibility = View.VISIBLE

                        // set the value of the previous text if any.
                        setText(PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("cc", ""))
                        setImeActionLabel("Go", EditorInfo.IME_ACTION_DONE)
                        setOnEditorActionListener(CompanyCodeEditorListener(this@apply, this@SplashScreenActivity))
                    }
                }
                // Each connected call posts another delayed runnable, so pressing retry repeatedly
                // queues several of them.
                handlerHolder.get().postDelayed(SplashRunnable(this@SplashScreenActivity, 1), resources.getInteger(R.integer.splash_waiting_time).toLong())

            } else {
                llNoInternetView.visibility = View.VISIBLE
            }

            // no matter whether we have something, we should have a listener for that so, yes.
            binding?.retryButton?.setOnClickListener(
                RetryClickListener(this@SplashScreenActivity)
            )

        }

    }


}
