/*
 * Each call builds a new Handler on the main thread's looper.
 */
package helpers

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
