// Relies on internal kotlinx.coroutines and stdlib declarations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the current thread with the completion's thread context installed.
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    // The continuation returned by the probe is the one resumed below, so a debug probe that wraps
    // the completion sees the outcome.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Installs the completion context's thread-context elements for the synchronous part of
        // the block, and keeps the previous values so that finally can put them back.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to the completion instead of the
        // caller, so callers never see a synchronous throw.
        actualCompletion.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later. Any other value
    // is the direct result, for example a block that returns 5 without suspending leads to
    // resume(5). This resume runs after the thread context has been restored.
    if (value !== COROUTINE_SUSPENDED)
        actualCompletion.resume(value as T)
}

/**
 * Works like the overload above, but passes the receiver as the block's argument.
 */
public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED)
        actualCompletion.resume(value as T)
}

// Runs the block in the current thread without touching the thread context.
public fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Uses the same start-and-resume flow as startCoroutineCancellable, but the block runs with
    // whatever thread context the caller already has.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED)
        actualCompletion.resume(value as T)
}

public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED)
        actualCompletion.resume(value as T)
}

// Invokes the block with the completion and resumes it right away unless the block suspended.
public fun <T> runBlockInContinuation(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    val actualCompletion = probeCoroutineCreated(completion)
    val r = try {
        // The block gets the continuation directly and must either return COROUTINE_SUSPENDED and
        // resume it later, or return a value to be delivered now.
        block(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (r !== COROUTINE_SUSPENDED)
        actualCompletion.resume(r as T)
}

/**
 * Runs the block at once with this scope coroutine as its completion and turns the synchronous
 * outcome into a return value instead of a resume.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any?
    try {
        result = block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets it pass through makeCompletingOnce like a normal result, so
        // the job state machine decides the final outcome.
        result = CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // COMPLETING_WAITING_CHILDREN means children are still active. The caller is told the
    // coroutine suspended, and it completes once they finish.
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        // The final state may carry a child's failure rather than the block's own exception, and
        // that cause is what gets thrown.
        if (state is CompletedExceptionally) throw state.cause
        state.unboxState()
    }
}

// Like startUndispatchedOrReturn, but a timeout of this very coroutine does not rethrow its cause.
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnChecked(receiver: R, block: suspend R.() -> T): Any? {
    // Same flow as startUndispatchedOrReturn up to the final state.
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        // When the failure is a timeout of this coroutine, the block's own outcome wins: its
        // exception is rethrown if it threw, otherwise its raw result is returned, so a block that
        // returned 42 yields 42. Other failures throw the state's cause.
        state is CompletedExceptionally ->
            if ((state.cause as? TimeoutCancellationException)?.coroutine === this)
                (result as? CompletedExceptionally)?.let { throw it.cause }
                        ?: result
            else throw state.cause
        else -> state.unboxState()
    }
}

/**
 * Generalises the timeout branch above: the predicate decides whether the final state's cause is
 * thrown, or whether the block's own exception or value is used instead.
 */
public fun <T> ScopeCoroutine<T>.runCatchingIf(
        predicate: (Throwable) -> Boolean,
        block: () -> Any?
): Any? {
    val rv: Any? = try {
        block()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (rv === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(rv)
    return when {
        // A value returned through the non-throwing branch is the block's raw result, not the
        // unboxed final state.
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> if (predicate(state.cause)) throw state.cause
        else (rv as? CompletedExceptionally)?.let { throw it.cause } ?: rv
        else -> state.unboxState()
    }
}
