// Stand-in for Compose foundation's text-selection and fling internals (Compose is not on the class
// path): packed ranges and velocities, the selection classifier, and the scroll controller.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A text range packed into a Long: start in the high 32 bits, end in the low. */
class SelectionRange(packed: Long) {
    val start = (packed shr 32).toInt()
    val end = packed.toInt()
}

fun selectionRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

object SelectionRequestApi {
    fun prepare() {}

    fun newBuilder(start: Int, end: Int, text: CharSequence) = TextSelection.Request.Builder(text, start, end)
}

object SelectionApi31 {
    fun includeTextClassification(builder: TextSelection.Request.Builder) {
        builder.setIncludeTextClassification(true)
    }
}

class SelectionClassification(val text: String, val range: Long, val classification: TextClassification?)

class StateValue<T>(var value: T)

class SelectionClassifier(private val locales: LocaleList?) {
    val mutex = Mutex()
    val classificationState = StateValue<SelectionClassification?>(null)

    fun defaultLocales() = locales

    fun classificationFor(text: CharSequence, range: Long, classification: TextClassification?): SelectionClassification {
        val r = SelectionRange(range)
        return SelectionClassification(text.subSequence(r.start, r.end).toString(), range, classification)
    }

    suspend fun classifyText(text: CharSequence, range: Long, classifier: TextClassifier) {
        val r = SelectionRange(range)
        val classification = classifier.classifyText(TextClassification.Request.Builder(text, r.start, r.end).build())
        mutex.withLock { classificationState.value = classificationFor(text, range, classification) }
    }
}

/** A velocity packed into a Long: x in the high 32 bits, y in the low, as float bits. */
class FlingVelocity(packed: Long) {
    val x = Float.fromBits((packed shr 32).toInt())
    val y = Float.fromBits(packed.toInt())
}

data class Velocity(val x: Float, val y: Float)

class VelocityRef(var value: Velocity)

enum class ScrollAxis { Horizontal, Vertical }

interface ScrollSessionScope

fun interface FlingHandler {
    suspend fun performFling(scope: DelegatingScope, initialVelocity: Float): Float
}

class DelegatingScope(val kind: Int, val controller: ScrollController, val scope: ScrollSessionScope)

class ScrollController(val orientation: ScrollAxis, val reverse: Boolean, val flingHandler: FlingHandler) {
    fun applyDirection(value: Float) = if (reverse) -value else value
}
