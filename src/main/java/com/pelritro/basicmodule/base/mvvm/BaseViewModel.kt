/*
 * Gives view models one way to run remote requests and local repository work in viewModelScope and
 * report the outcome through callbacks and shared LiveData. launchOnlyResult runs a suspend block
 * on the IO dispatcher, unwraps its ApiResult, and turns failures into AppException. A lost login
 * goes to loseLogin; other failures go to the error callback and optionally to errorMsg. The local
 * variants run a UserRepository block in that repository's scope, either the current or the
 * default repository. Every launcher sets loading before starting when isShowDialog is true,
 * clears it in finally and then calls complete.
 */
package com.pelritro.basicmodule.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.error.AppException
import app.error.ErrorHandler
import com.selmetra.lib_repository.RepositoryManager
import com.selmetra.lib_repository.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    // 当前类名
    val tag: String = javaClass.simpleName

    //内部使用，外面不能访问。
    private val loadingState = MutableLiveData<Boolean>()

    //从父类，子类都能访问
    val loading: MutableLiveData<Boolean>
        get() = loadingState

    /**
     * Set to the failure message for remote errors when isShowErrorToast is true, and by the
     * default error callback of the local launchers.
     */
    val errorMsg = MutableLiveData<String>()
    /**
     * Set to true only when a failed ApiResult reports that the login is lost.
     */
    val loseLogin = MutableLiveData<Boolean>()


    /**
     * 通用网络请求入口
     * @param block 请求体 方法必须是 suspend
     * @param success 成功回调
     * @param error 失败回调
     * @param isShowDialog 是否显示dialog
     * @param isShowErrorToast 是否显示错误提示，默认显示
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> ApiResult<T>,
        success: (T) -> Unit,
        error: (AppException) -> Unit = {},
        complete: () -> Unit = {},
        isShowDialog: Boolean = true,
        isShowErrorToast: Boolean = true,
    ) {
        if (isShowDialog) loadingState.postValue(true)
        // Written inside the IO block before the throw, so the catch can tell a lost login from
        // any other failure.
        var isLoseLogin = false
        viewModelScope.launch {
            try {
                // Only successful data leaves this block, so success runs back on viewModelScope's
                // dispatcher rather than on IO.
                var result = withContext(Dispatchers.IO) {
                    val result = block() //请求体
                    if (result.isSuccess()) {
                        result.data()
                    } else {
                        if (result.isLoginLose()) {
                            isLoseLogin = true
                        }
                        // Turns a failed result into an exception, so one catch handles both
                        // server errors and thrown ones.
                        throw AppException(result.code(), result.msg())
                    }
                }
                success(result)
            } catch (e: Throwable) {
                // A cancelled request (the view model cleared) is no failure: it reports nothing.
                if (e is CancellationException) throw e
                // A lost login replaces the error callback: error is not called in that case, but
                // the toast message below is still posted.
                if (isLoseLogin) {
                    // 登录失效，唯一出口统一处理
                    loseLogin.postValue(true)
                } else {
                    error(ErrorHandler.wrap(e))
                }
                //错误提示
                if (isShowErrorToast) errorMsg.postValue(ErrorHandler.wrap(e).errMsg)
            } finally {
                // Runs on success, failure and cancellation, so the loading flag is always cleared
                // and complete always runs.
                if (isShowDialog) loadingState.postValue(false)
                complete()
            }
        }

    }

    /**
     * 执行本地数据事务并返回结果
     * @param block 操作体
     * @param success 成功回调
     * @param error 失败回调
     * @param isShowDialog 是否显示dialog
     */
    fun <T> launchFromLocalOnlyResult(
        block: UserRepository.() -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = { errorMsg.postValue(it.errMsg) },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true,
    ) {
        // setValue has to run on the main thread, so these local launchers must be called from it.
        if (isShowDialog) loadingState.setValue(true)
        viewModelScope.launch {
            val rps = RepositoryManager.getOrCreateInstance().currentRepository
            try {
                // The block runs in the repository's own coroutine context, and its result is
                // handed back to success.
                val result = withContext(rps.scope) {
                    rps.block()
                }
                success(result)
            } catch (e: Exception) {
                // Any exception from the block or from success is wrapped as a SQL error for the
                // error callback.
                error(ErrorHandler.wrapSqlError(e))
            } finally {
                if (isShowDialog) loadingState.setValue(false)
                complete()
            }
        }
    }

    /**
     * 执行本地数据事务并返回结果
     * @param block 操作体
     * @param success 成功回调
     * @param error 失败回调
     * @param isShowDialog 是否显示dialog
     */
    fun <T> launchFromLocalDefaultUserOnlyResult(
        block: UserRepository.() -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = { errorMsg.postValue(it.errMsg) },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true,
    ) {
        if (isShowDialog) loadingState.setValue(true)
        viewModelScope.launch {
            // Same flow as the launcher above, but against the default repository instead of the
            // current one.
            val rps = RepositoryManager.getOrCreateInstance().defaultRepository
            try {
                val result = withContext(rps.scope) {
                    rps.block()
                }
                success(result)
            } catch (e: Exception) {
                error(ErrorHandler.wrapSqlError(e))
            } finally {
                if (isShowDialog) loadingState.setValue(false)
                complete()
            }
        }
    }

    /**
     * 执行本地数据事务
     * 这里是外面传入，所以上一层调用得加 try catch 捕获异常，异步就不用了。
     */
    fun <T> executeRemote(block: UserRepository.() -> T): T {
        // Runs synchronously on the caller's thread with no loading state, and exceptions reach
        // the caller.
        val rps = RepositoryManager.getOrCreateInstance().defaultRepository
        return rps.block()
    }

    /**
     * 执行本地数据事务
     * 这里是外面传入，所以上一层调用得加 try catch 捕获异常，异步就不用了。
     */
    fun <T> executeLocal(block: UserRepository.() -> T): T {
        // Same as executeRemote, but it uses the current repository instead of the default one.
        val rps = RepositoryManager.getOrCreateInstance().currentRepository
        return rps.block()
    }

}
