/*
 * An open, empty Activity subclass for the app's activities to extend.
 */
package base

import android.app.Activity

open class BaseActivity : Activity()
