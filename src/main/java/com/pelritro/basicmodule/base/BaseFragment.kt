/*
 * Gives fragments a shared setup: the root view is inflated once and kept across view recreations,
 * and onActivityCreated creates the loading dialog, registers EventBus when asked and then calls
 * the setup hooks in a fixed order. Work that should wait until the fragment is showing goes
 * through lazyLoad, which both onActivityCreated and onResume call and which lets onLazyLoad run
 * at most once per instance. onDestroy undoes the EventBus registration and dismisses the dialog.
 */
package com.pelritro.basicmodule.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.util.ToastUtils
import contract.BaseView
import eventbus.EventBusHelper
import loading.LoadingDialog

/**
 * <pre>
 * 封装常用内容，如加载dialog展示、EventBus注册、懒加载及Toast，开发中可根据实际情况进行重写修改
 * </pre>
 */

abstract class BaseFragment : Fragment(), BaseView,CommonApi{
    private var rootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Private field named context, set from the root view in onCreateView; openActivity depends on
     * it being non-null.
     */
    private var context: Context? = null
    /**
     * Cleared after the first onLazyLoad and never set back, so the lazy load happens once per
     * fragment instance.
     */
    private var needLoad = true

    //懒加载 需要在Fragment的可见和OnActivityCreate回调中调用
    fun lazyLoad() {
        // Passes only when the lifecycle is exactly STARTED, not CREATED or RESUMED, and loading
        // has not yet happened; whichever caller first finds that state triggers the load.
        if (!(lifecycle.currentState == Lifecycle.State.STARTED && needLoad))  return
        onLazyLoad()
        needLoad = false
    }

    //懒加载回调，需在子类中加载数据
    open fun onLazyLoad() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the cached root when the view is recreated, for example when the fragment returns
        // from the back stack, so inflateView runs only once per instance.
        rootView = rootView ?: inflateView(inflater, container, savedInstanceState)
        this.context = rootView?.context
        return rootView
    }

    /**
     * createContentView may supply a view directly; otherwise the layout from getLayoutId is
     * inflated without attaching, since the container attaches the returned view itself.
     */
    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(inflater, container, savedInstanceState)
            ?: inflater.inflate(getLayoutId(), container, false)
    }

    @LayoutRes
    abstract fun getLayoutId():Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        initViewModel()
        registerEventBus()
        initParams()
        // Both initParams overloads run, then handleIntent gets the same arguments bundle, which
        // is null when no arguments were set.
        initParams(arguments)
        handleIntent(arguments)
        initListeners()
        initViewHooks(savedInstanceState)
        initData(savedInstanceState)
        initData()
        initObservers()
        initEvents()
        loadData()
        lazyLoad()
    }

    override fun onDestroy() {
        if(useEventBus()){
            EventBusHelper.unRegister(this)
        }
        if(loadingDialog!=null){
            loadingDialog?.dismiss()
            loadingDialog=null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    open fun onVisibleChanged() { }

    open fun initListeners() { }

    override fun registerEventBus() {
        if (useEventBus()) EventBusHelper.register(this)
    }

    override fun useEventBus(): Boolean {
        return super.useEventBus()
    }

    override fun dismissLoadingDialog(){
        // Unlike the activity version, no finishing check is made here.
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog(){
        loadingDialog?.show()
    }

    fun getHostActivity():Activity?{
        return activity
    }

    //获取去除首尾空白后的文本
    override fun <T : TextView> getTrimmedText(t: T): String {
        return t.text.toString().trim { it <= ' ' }
    }

    override fun showToast(msg: String, type: Int) {
        ToastUtils.showToast(msg,type)
    }
    override fun showToast(msg: Int, type: Int) {
        ToastUtils.showToast(resources.getString(msg),type)
    }

    /**
     * msg is not used; this only shows the shared loading dialog.
     */
    override fun showLoading(msg: String) {
        loadingDialog?.show()
    }

    fun openActivity(mClass:Class<*>){
        // Throws if called before onCreateView has set context.
        context!!.startActivity(Intent(context, mClass))
    }
}
