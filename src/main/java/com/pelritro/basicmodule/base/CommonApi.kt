/*
 * Gives pages a set of lifecycle hooks that do nothing by default, plus three phase methods that
 * call them in a fixed order: initViewHooks for views, initObservers for observation and
 * initEvents for requests. A page overrides only the hooks it needs. Overloads with and without a
 * Bundle are separate hooks, so overriding one does not replace the other.
 */
package com.pelritro.basicmodule.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 页面初始化钩子，BaseActivity / BaseFragment 按固定顺序调用，子类按需重写
 */
interface CommonApi {
    /**
     * initViewModel, createContentView and the hooks down to isLazyLoadEnabled are not called by
     * the three phase methods below.
     */
    fun initViewModel() {}
    fun observeViewModel() {}
    fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    fun onPreCreate(savedInstanceState: Bundle?) {}
    fun initRouter() {}
    fun onLaunchStarted() {}
    fun initParams() {}
    fun initParams(bundle: Bundle?) {}
    fun handleIntent(bundle: Bundle?) {}
    fun isTransparent(): Boolean = false
    fun isSwipeBackEnabled(): Boolean = false
    fun isLazyLoadEnabled(): Boolean = false

    fun checkAgreement(savedInstanceState: Bundle?) {}
    fun initState(savedInstanceState: Bundle?) {}
    fun initStatusBar() {}
    fun initTitle() {}
    fun setupToolbar() {}
    fun initView() {}
    fun initView(savedInstanceState: Bundle?) {}
    fun initViews(savedInstanceState: Bundle?) {}
    fun setupViews() {}
    fun setupViews(savedInstanceState: Bundle?) {}
    fun initContent(savedInstanceState: Bundle?) {}
    fun setupInputTypes(savedInstanceState: Bundle?) {}
    fun restoreInputs() {}
    fun initPlayers() {}
    fun initAdditional() {}
    fun initListener() {}
    /**
     * Both initData overloads, onFirstVisible and loadData are also outside the three phase
     * methods.
     */
    fun initData() {}
    fun initData(savedInstanceState: Bundle?) {}

    fun initObserver() {}
    fun observeData() {}
    fun initLiveData() {}
    fun initResponseListener() {}
    fun initRequest() {}
    fun initLazy() {}
    fun initOther() {}
    fun onFirstVisible() {}
    fun loadData() {}
    fun onInitComplete() {}

    /** 视图阶段：依次调用各视图钩子 */
    fun initViewHooks(savedInstanceState: Bundle?) {
        // onPreCreate and checkAgreement run before any other view hook. initListener runs last,
        // after every view has been set up.
        onPreCreate(savedInstanceState)
        checkAgreement(savedInstanceState)
        initState(savedInstanceState)
        // initAdditional runs this early, before the status bar and title hooks, even though it is
        // declared among the later ones.
        initAdditional()
        initStatusBar()
        initTitle()
        setupToolbar()
        // Both forms of initView and of setupViews are called, the Bundle form first, so a page
        // may override either one.
        initView(savedInstanceState)
        initView()
        initViews(savedInstanceState)
        setupViews(savedInstanceState)
        setupViews()
        initContent(savedInstanceState)
        setupInputTypes(savedInstanceState)
        restoreInputs()
        initPlayers()
        initListener()
    }

    /** 观察阶段 */
    fun initObservers() {
        // The ViewModel observer runs first, and initResponseListener runs last in this phase.
        observeViewModel()
        initObserver()
        observeData()
        initLiveData()
        initResponseListener()
    }

    /** 数据请求阶段 */
    fun initEvents() {
        // onInitComplete is always the final hook of this phase.
        initRequest()
        initLazy()
        initOther()
        onInitComplete()
    }
}
