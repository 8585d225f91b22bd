/*
 * Finds the splash layout's code field, no-internet panel and retry button under the root; a
 * missing id throws at construction.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.bt.reg.R

class SplashBinding(root: View) {
    val edtCompanyCode: EditText = root.requireViewById(R.id.edtCompanyCode)
    val llNoInternetView: LinearLayout = root.requireViewById(R.id.llNoInternetView)
    val retryButton: Button = root.requireViewById(R.id.retryButton)
}
