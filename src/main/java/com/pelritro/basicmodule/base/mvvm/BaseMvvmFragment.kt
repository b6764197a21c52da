/*
 * Fragment counterpart of BaseMvvmActivity. createContentView keeps the subclass's binding and
 * returns its root, initViewModel builds the ViewModel from the second type argument, and
 * observeViewModel shows or hides loading and toasts errors. Unlike the activity, it has no
 * lost-login handling and passes no explicit factory.
 */
package com.pelritro.basicmodule.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.util.ToastUtils
import com.pelritro.basicmodule.base.BaseFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmFragment<T : ViewBinding,  M : BaseViewModel> : BaseFragment() {
    lateinit var viewModel: M
    private lateinit var _binding: T
    val binding: T
        get() = _binding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return _binding.root
    }

    override fun initViewModel() {
        val type = javaClass.genericSuperclass
        val parameterizedType = type as? ParameterizedType
            ?: throw IllegalArgumentException("Generic error")

        // Same rule as the activity: the concrete class must extend this one directly with
        // concrete type arguments, or this throws.
        createViewModel(parameterizedType.actualTypeArguments[1] as Class<*>)
    }

    private fun createViewModel(clazz: Type) {
        val viewModelClass = clazz as? Class<*> ?: BaseViewModel::class.java
        // The owner is the fragment itself, so the ViewModel is not shared with the host activity.
        viewModel = ViewModelProvider(this).get(viewModelClass as Class<ViewModel>) as M
    }

    override fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }
        viewModel.errorMsg.observe(this) { message ->
            onToastMessage(message)
        }
    }


    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun onToastMessage(message: String?) {
        // Null messages are skipped without a toast.
        message?.let { ToastUtils.showToast(it) }
    }


}
