/*
 * Runs a block on a closeable receiver and closes it afterwards, whether the block returns or
 * throws; a null receiver is never closed.
 */
package app.resource

inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    val result = try {
        block(this)
    } catch (e1: Throwable) {
        closeFinally(this, e1)
        throw e1
    }
    closeFinally(this, null)
    return result
}

@PublishedApi
internal fun closeFinally(closeable: AutoCloseable?, e1: Throwable?) {
    if (closeable == null) return

    if (e1 == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (e2: Throwable) {
            e1.addSuppressed(e2)
        }
    }
}
