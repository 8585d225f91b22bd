// Stand-in for androidx data binding's runtime, which Maven Central does not serve: sets the
// activity's layout and builds the binding class the caller asks for around the layout's root.
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    inline fun <reified T : Any> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Unlike the library, needs T(View) constructor.
        return T::class.java.getConstructor(View::class.java).newInstance(root)
    }
}
