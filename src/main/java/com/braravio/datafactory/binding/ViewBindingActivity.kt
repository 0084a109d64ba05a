/*
 * Reflectively inflates the binding class named by the subclass's type argument when the activity
 * is created and makes its root the content view. getLoadingView hands that root to the
 * loading-status base.
 */
package com.braravio.datafactory.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ViewBindingActivity<T : ViewBinding> : LoadingStatusActivity() {

    lateinit var mBinding: T

    override fun getLoadingView(): View {
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs the runtime class to directly extend ViewBindingActivity with a concrete
        // class argument; otherwise a cast throws and is logged below.
        try {
            // Inflate the binding class given as generic argument through its static inflate method
            val type: Type = (javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0]
            val method = (type as Class<*>)
                .getDeclaredMethod("inflate", LayoutInflater::class.java)
            // If the result is not a ViewBinding, mBinding stays unset and getLoadingView throws.
            if (method.invoke(null, layoutInflater) is ViewBinding) {
                mBinding = method.invoke(null, layoutInflater) as T
                setContentView(mBinding.root)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("viewBinding error $e")
        }
    }

}
