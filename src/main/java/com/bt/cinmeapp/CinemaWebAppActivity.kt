/*
 * Checks for an active network connection and, if there is one, shows the progress bar, clears and
 * configures the binding's web view, attaches a CinemaWebViewClient and a WebChromeClient, then
 * loads one of three URLs built from string resources and the application's codeProvider. Without
 * a connection it only shows a long toast. Back presses step through the web view's history before
 * falling back to the default behaviour.
 */
package com.bt.cinmeapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.bt.reg.R
import databinding.WebViewBinding
import helpers.CinemaWebViewClient

/**
 *
 * The webview that handles the main application.
 *
 */
class CinemaWebAppActivity : BaseActivity() {

    // The binding of this activity. Can be null.
    @JvmField
    var binding: WebViewBinding? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        // Check for network.
        val networkInfo : NetworkInfo? = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

        // activeNetworkInfo is null when no network is active, so the null check must come before
        // isConnected.
        if(networkInfo != null && networkInfo.isConnected) {
            binding?.apply {
                mProgressBar.visibility = View.VISIBLE
                webView.apply {

                    with(settings) {

                        // Clear any previous history and cache of this web view.

                        clearHistory()
                        clearCache(true)

                        // Now, configure the web settings.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        allowFileAccess = true
                        cacheMode = WebSettings.LOAD_DEFAULT
                    }
                    setWebViewClient(CinemaWebViewClient(this@CinemaWebAppActivity))
                    webChromeClient = WebChromeClient()
                    // Pick the URL depending on the white label app and the cinema code.
                    (applicationContext as BMSCinemaApplication).apply {
                        codeProvider.apply {
                            // The white-label check wins first; otherwise a resource cinema code
                            // equal to app.cinemaCode loads cinemaUrl as is, and any other code is
                            // appended to cinemaPrefix, e.g. a prefix "p/" and a code "X" give
                            // "p/X".
                            if(this.app.resources.getString(R.string.white_label_app) == "cinema-websites-app") {
                                loadUrl("${this.app.domainPrefix}${this.app.resources.getString(R.string.bms_domain_name)}")
                            }else if(this.app.resources.getString(R.string.cinema_code) == this.app.cinemaCode) {
                                loadUrl("${this.app.cinemaUrl}")
                            } else {
                                loadUrl("${this.app.cinemaPrefix}${this.app.resources.getString(R.string.cinema_code)}")
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(applicationContext, R.string.network_error,Toast.LENGTH_LONG).show();
        }

    }

    override fun onBackPressed() {
        // apply returns the non-null web view, so the Elvis branch runs only when binding or
        // webView is null.
        binding?.webView?.apply {
            if(canGoBack()) {
                goBack()
            }else {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

}
