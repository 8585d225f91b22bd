/*
 * Builds its value with the factory once, on the first get().
 */
package util

class HandlerHolder<T>(factory: () -> T) {
    private val value by lazy(factory)

    fun get(): T = value
}
