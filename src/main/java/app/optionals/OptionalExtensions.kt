/*
 * Kotlin-style accessors and converters for java.util.Optional, each yielding zero or one element.
 */
package app.optionals

import java.util.Optional

fun <T : Any?> Optional<out T>.asSequence(): Sequence<T> = if (isPresent) sequenceOf(get()) else emptySequence()
fun <T : Any?> Optional<out T>.getOrDefault(default: T): T = if (isPresent) get() else default
inline fun <T : Any?> Optional<out T>.getOrElse(defaultValue: () -> T): T = if (isPresent) get() else defaultValue()
/**
 * orElse(null) makes an empty Optional come back as Kotlin null.
 */
fun <T : Any?> Optional<T>.getOrNull(): T? = orElse(null)
fun <T : Any?, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Adds at most one element and returns the same collection it was given, so calls can be
    // chained.
    if (isPresent) destination.add(get())
    return destination
}

fun <T : Any?> Optional<out T>.toList(): List<T> = if (isPresent) listOf(get()) else emptyList()
fun <T : Any?> Optional<out T>.toSet(): Set<T> = if (isPresent) setOf(get()) else emptySet()
