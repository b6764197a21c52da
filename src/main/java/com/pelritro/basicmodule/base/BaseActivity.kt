/*
 * Gives every screen a shared skeleton: onCreate applies the window theme and orientation before
 * the subclass sets its content, then creates the loading dialog, runs injection, looks up the
 * shared title views by resource name and calls the setup hooks in a fixed order ending with
 * loadData. The back button, title text and title background all go through the view references
 * found by initViews, and initToolBar may replace the title reference with the toolbar's own title
 * view. The loading dialog and EventBus registration made in onCreate are torn down in onDestroy.
 * An optional inflater factory installed through reflection can force one typeface onto every
 * TextView the activity inflates afterwards.
 */
package com.pelritro.basicmodule.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.util.ToastUtils
import app.window.WindowStyler
import com.pelritro.basicmodule.ktx.getLightThemeRes
import com.pelritro.mod_base_res.R
import contract.BaseView
import eventbus.EventBusHelper
import injection.Injector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialog

/**
 * <pre>
 * 封装常用内容，如加载dialog展示、EventBus注册、标题栏及Toast，开发中可根据实际情况进行重写修改
 * </pre>
 */
abstract class BaseActivity : AppCompatActivity(), BaseView, CommonApi {
    /**
     * Created in onCreate after the content view is set and nulled in onDestroy, so it is null
     * before onCreate and after destruction; every use goes through a safe call.
     */
    var loadingDialog: LoadingDialog? = null
    var backView: FrameLayout? = null
    /**
     * Set by initViews from the id named tv_title and replaced by initToolBar with the view named
     * toolbar_title; null when the layout has no such view.
     */
    var commonTitleView: TextView? = null

    /**
     * 获取当前页面Toolbar的title
     */
    val toolbarTitleView: TextView? get() = commonTitleView
    var commonTitleBgView:FrameLayout?=null
    abstract fun initContentView()
    open fun initListeners() { }
    /**
     * Order matters here: the theme and orientation are applied before initContentView inflates
     * the layout, and initViews runs only after the content view exists so its lookups can find
     * the title views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //应用设置的主题
        applyTheme()
        //初始化屏幕方向
        initOrientation()
        //初始化内容视图
        initContentView()
        //子类中的初始化操作
        loadingDialog = LoadingDialog(this)
        initInjection()
        initRouter()
        initViews()
        //子类中注册eventbus
        registerEventBus()
        initParams()
        // intent.extras is null when the starting Intent carries no extras, so handleIntent must
        // accept null.
        handleIntent(intent.extras)
        onLaunchStarted()
        initListeners()
        initViewHooks(savedInstanceState)
        // Both initData overloads run, the bundle version first; savedInstanceState is null on a
        // fresh start.
        initData(savedInstanceState)
        initData()
        initObservers()
        initEvents()
        loadData()
    }

    override fun onDestroy() {
        // Guarded by the same useEventBus check as registerEventBus so registration and
        // unregistration stay paired.
        if (useEventBus()) {
            EventBusHelper.unRegister(this)
        }
        if (loadingDialog!=null) {
            // The dialog is dismissed whether or not the page is finishing, then the reference is
            // cleared.
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        super.onDestroy()
    }

    override fun registerEventBus() {
        if (useEventBus()) EventBusHelper.register(this)
    }

    override fun useEventBus(): Boolean {
        return super.useEventBus()
    }

    override fun dismissLoadingDialog(){
        // While the activity is finishing the call is skipped, leaving the dialog as it is until
        // onDestroy dismisses it.
        if (!isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoadingDialog(){
        if (!isFinishing){
            loadingDialog?.show()
        }
    }

    fun openActivity(mClass: Class<*>) {
        startActivity(Intent(this, mClass))
    }

    /**
     * Resolves an id resource by its name in the app's own package; getIdentifier returns 0 when
     * no id of that name exists there.
     */
    fun findResIdByName(name: String): Int {
        val pkgName = packageName
        return resources.getIdentifier(name, "id", pkgName)
    }

    open fun initOrientation(){
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Installs TypefaceInflaterFactory on the activity's LayoutInflater by writing its private
     * mFactory and mFactory2 fields directly, bypassing the public setter that refuses a second
     * factory; any reflection failure is printed and the inflater keeps its previous factories.
     * Only views inflated after this call are affected.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun setFontFactory(activity: AppCompatActivity, typeface: Typeface) {
        val factory = TypefaceInflaterFactory(activity, typeface)
        val inflater = LayoutInflater.from(activity)
        try {
            val factoryField = LayoutInflater::class.java.getDeclaredField("mFactory")
            val factory2Field = LayoutInflater::class.java.getDeclaredField("mFactory2")
            factoryField.isAccessible = true
            factory2Field.isAccessible = true
            // Both fields get the same object because it implements Factory2, which also covers
            // the one-argument Factory callback.
            factoryField[inflater] = factory
            factory2Field[inflater] = factory
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化视图
     */
    fun initViews() {
        // Each view is looked up by resource name rather than a compiled id, so layouts without
        // fl_back, tv_title or fl_common_title leave the matching nullable field empty.
        backView = findViewById(findResIdByName("fl_back"))
        commonTitleView = findViewById(findResIdByName("tv_title"))
        commonTitleBgView=findViewById(findResIdByName("fl_common_title"))
        backView?.run {
            // One flag object is shared by every click on this listener, which is what lets a
            // later click see that an earlier one is still inside its delay.
            val isSingleClick = Ref.BooleanRef()
            setOnClickListener(DebounceClickListener(isSingleClick, this, 600, this@BaseActivity))
        }
    }

    fun initInjection() {
        Injector.inject(this)
    }

    private class TypefaceInflaterFactory internal constructor
    (activity: AppCompatActivity, private val typeface: Typeface) : LayoutInflater.Factory2 {

        private val activity: AppCompatActivity

        init {
            this.activity = activity
        }

        // Creation is handed to the AppCompat delegate so its widget substitution still happens;
        // the result, if it is a TextView or a subclass such as Button or EditText, then gets the
        // fixed typeface.
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            return activity.delegate.createView(parent, name, context, attrs).apply{
                if (this is TextView){
                    this.typeface=this@TypefaceInflaterFactory.typeface
                }
            }
        }

        // The older Factory entry point forwards here with no parent.
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            return onCreateView(null, name, context, attrs)
        }
    }

    //获取去除首尾空白后的文本
    override fun <T : TextView> getTrimmedText(t: T): String {
        // Drops every character with code up to 0x20 from both ends, so a tab, space, ab, space
        // and newline become just ab; wider spaces such as the ideographic space are kept.
        return t.text.toString().trim { it <= ' ' }
    }

    //设置Title文本
    open fun setTitle(title: String) {
        // An empty title is ignored, so the previous text stays rather than being cleared.
        if (!TextUtils.isEmpty(title)) {
            commonTitleView?.text=title
        }
    }

    /**
     * 初始化toolbar
     * @param toolBar
     * @param title 标题
     * @param isDisplayHomeAsUpEnabled是否显示返回键
     */
    open fun initToolBar(toolBar: Toolbar, title: String? = "", isDisplayHomeAsUpEnabled: Boolean = true) {
        setSupportActionBar(toolBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled)
            setDisplayShowHomeEnabled(isDisplayHomeAsUpEnabled)
            setTitle("")
        }
        // Replaces the reference found by initViews with the toolbar's own title view, so later
        // setTitle calls write into the toolbar; the action bar's built-in title was set empty
        // above so only this view shows text.
        commonTitleView = findViewById(findResIdByName("toolbar_title"))
        if (!TextUtils.isEmpty(title)){
            commonTitleView?.text=title
        }
        if (isDisplayHomeAsUpEnabled){
            // The navigation icon finishes the activity directly, without the debounce used for
            // backView.
            toolBar.setNavigationOnClickListener{ finish() }
        }
    }

    /**
     * 设置共同的Title的背景
     */
    open fun setCommonTitleBackground(resId: Int){
        // resId must name a color resource, since it is read with getColor.
        commonTitleBgView?.setBackgroundColor(resources.getColor(resId))
    }

    /**
     * 修改状态栏颜色并设置主题
     */
    fun applyTheme() = window.run {
        // Runs before initContentView, so the theme set here applies to the views inflated
        // afterwards.
        statusBarColor = resources.getColor(R.color.white)
        setTheme(getLightThemeRes())
        WindowStyler.style(this)
    }

    override fun showToast(msg: String, type: Int) {
        ToastUtils.showToast(msg,type)
    }

    override fun showToast(msg: Int, type: Int) {
        ToastUtils.showToast(resources.getString(msg),type)
    }

    override fun showLoading(msg: String) {
        // msg is not used; this only shows the shared loading dialog, and does nothing while the
        // activity is finishing.
        if (isFinishing) return
        loadingDialog?.show()
    }

    //点击返回处理，防止重复点击
    //两次点击间隔小于600毫秒时忽略后一次点击
    private class DebounceClickListener(private val isSingleClick: Ref.BooleanRef,
                                        private val clickedView: View,
                                        private val delay: Long,
                                        private val activity: BaseActivity): View.OnClickListener {
        /**
         * Each click launches a coroutine on the main thread; the first one finishes the activity
         * and raises the flag for delay milliseconds (600 as wired in initViews), so clicks inside
         * that window return without calling finish again.
         */
        override fun onClick(v: View) {
            MainScope().launch {
                if (isSingleClick.element) return@launch
                activity.finish()
                isSingleClick.element = true
                delay(delay)
                isSingleClick.element = false
            }
        }
    }
}
