/*
 * Holds the web screen's WebView and progress bar; requireViewById throws if either id is missing.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.bt.reg.R

class WebViewBinding(root: View) {
    val webView: WebView = root.requireViewById(R.id.webView)
    val mProgressBar: ProgressBar = root.requireViewById(R.id.mProgressBar)
}
