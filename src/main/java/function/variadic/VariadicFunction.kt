package function.variadic

import kotlin.jvm.internal.FunctionBase

/**
 * Represents a variadic function with a given `arity` that can be called using `invokeVariadic` with any number of arguments.
 */
@SinceKotlin("1.3")
public interface VariadicFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * The expected number of arguments.
     */
    override val arity: Int
    /**
     * The [vararg] arguments to pass to the function.
     */
    public abstract fun invokeVariadic(vararg args: Any?): R
}
