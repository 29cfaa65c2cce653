// Stand-in for the Compose runtime names the widget code uses. Without the Compose compiler plugin,
// composables are plain calls; composition locals are a per-thread stack of provided values.
package androidx.compose.runtime

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

class ProvidedValue<T>(val local: ProvidableCompositionLocal<T>, val value: T)

open class ProvidableCompositionLocal<T>(private val default: () -> T) {
    internal val provided = ThreadLocal.withInitial { ArrayDeque<Any?>() }

    val current: T
        @Suppress("UNCHECKED_CAST")
        get() = provided.get().let { if (it.isEmpty()) default() else it.last() as T }

    infix fun provides(value: T) = ProvidedValue(this, value)
}

fun <T> compositionLocalOf(default: () -> T) = ProvidableCompositionLocal(default)

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    values.forEach { it.local.provided.get().addLast(it.value) }
    try {
        content()
    } finally {
        values.forEach { it.local.provided.get().removeLast() }
    }
}
