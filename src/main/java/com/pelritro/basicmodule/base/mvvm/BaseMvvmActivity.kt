/*
 * Base activity for screens built from a view binding plus a ViewModel. initContentView inflates
 * the subclass's binding and sets it as content, then builds the ViewModel whose class is read
 * reflectively from the second type argument. observeViewModel connects loading, error and
 * lost-login LiveData to the loading dialog, toasts and the login route. onCreate also applies
 * window styling and locks portrait.
 */
package com.pelritro.basicmodule.base.mvvm

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.route.RouterNavigator
import app.util.ToastUtils
import app.window.WindowStyler
import com.pelritro.basicmodule.base.BaseActivity
import com.pelritro.mod_base.R
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmActivity<T : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var viewModel: VM
    private lateinit var _binding: T
    val binding: T
        get() = _binding

    override fun initViewModel() {
        // Works only when the concrete class directly extends BaseMvvmActivity with real type
        // arguments; a non-parameterised superclass throws IllegalArgumentException, and a type
        // variable at index 1 fails the Class cast.
        val type = (javaClass.genericSuperclass as? ParameterizedType)
            ?: throw IllegalArgumentException("Generic error")

        val vmClass = type.actualTypeArguments[1] as Class<*>
        createViewModel(vmClass)
    }

    private fun createViewModel(clazz: Type) {
        val vmClass = clazz as? Class<*> ?: BaseViewModel::class.java
        require(ViewModel::class.java.isAssignableFrom(vmClass)) {
            "Type is not a ViewModel: ${vmClass.name}"
        }

        // NewInstanceFactory needs a public no-argument constructor; the provider is scoped to
        // this activity, so repeated lookups return the same instance.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(vmClass as Class<ViewModel>) as VM
    }

    /**
     * Reads viewModel, so it must run after initViewModel.
     */
    override fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModel.errorMsg.observe(this) { message ->
            onToastMessage(message)
        }
        viewModel.loseLogin.observe(this) {
            ToastUtils.showToast(getString(R.string.lost_login))
            RouterNavigator.getRoute("/login/LoginActivity").navigation()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.hideStatusBar(window)
        WindowStyler.setWindowsLightBar(window)
        //设置竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    /** 子类实现布局绑定 */
    abstract fun createBinding(): T

    override fun initContentView() {
        _binding = createBinding()
        setContentView(_binding.root)
        initViewModel()

    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun onToastMessage(message: String) {
        message.let { ToastUtils.showToast(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
