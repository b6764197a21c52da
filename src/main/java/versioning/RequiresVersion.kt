/*
 * Declares an annotation that marks a class, function, property, constructor or type alias as
 * needing a given version, defaulting to the language version kind, ERROR level, an empty message
 * and error code -1.
 */
package versioning

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Repeatable
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.DeprecationLevel
import kotlin.SinceKotlin

/**
 * SOURCE retention keeps the annotation out of compiled output, and because it is repeatable, one
 * declaration may carry several, such as one for each kind of version.
 */
@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS)
@SinceKotlin("1.2")
@MustBeDocumented
annotation class RequiresVersion(
    val version: String,
    val versionKind: VersionKind = VersionKind.LANGUAGE_VERSION,
    val level: DeprecationLevel = DeprecationLevel.ERROR,
    val message: String = "",
    val errorCode: Int = -1
)
