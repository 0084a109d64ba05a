/*
 * Builds the fragment's view by reflectively calling the static inflate method of the binding
 * class given as the subclass's type argument. The binding is held only from onCreateView until
 * onDestroyView.
 */
package com.braravio.datafactory.binding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ViewBindingFragment<T : ViewBinding> : LoadingStatusFragment() {

    private var mBinding: T? = null

    /**
     * Throws NullPointerException before onCreateView succeeds or after onDestroyView.
     */
    val binding: T
        get() = mBinding!!


    override fun getContentView(): View {
        return binding.root
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the binding class given as generic argument through its static inflate method
        val type: Type = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val bindingClass: Class<*> = type as Class<*>
        try {
            // Boolean::class.java is the primitive boolean class, matching the three-argument
            // inflate signature.
            val inflate = bindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            // Passing false leaves attaching the root to the container to the fragment manager.
            mBinding = inflate.invoke(null, inflater, container, false) as T
            return mBinding!!.root
        } catch (e: Exception) {
            Timber.e("ViewBinding Error ${e.message}")
            e.printStackTrace()
        }

        // Reached only when reflection or inflation fails, leaving the fragment without a view.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected while the fragment lives
        // on.
        mBinding = null
    }
}
