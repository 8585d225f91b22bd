/*
 * Hides the web screen's progress bar when any page finishes loading, and does nothing while
 * binding is null.
 */
package helpers

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bt.cinmeapp.CinemaWebAppActivity

class CinemaWebViewClient(private val activity: CinemaWebAppActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding?.mProgressBar?.visibility = View.GONE
    }
}
