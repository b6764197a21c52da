/*
 * Inline extensions that cast a read-only Map to the Java Map or MutableMap view to reach
 * getOrDefault and the two-argument remove.
 */
package app.ext

import kotlin.SinceKotlin

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.mapGetOrDefault(key: K, defaultValue: V) =
    (this as java.util.Map<K, V>).getOrDefault(key, defaultValue) 

@Suppress("NOTHING_TO_INLINE")
@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.mapRemoveEntry(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
