/*
 * Packs one of two suspend actions into a single function object, chosen by the constructor used:
 * mode 0 suggests and classifies a text selection, mode 1 runs a fling. Each constructor stores a
 * Long in packedValue and two objects in owner and subject. invoke casts these back to the types
 * its mode expects. The argument must also match: a TextClassifier for mode 0, a
 * ScrollSessionScope for mode 1.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier

class TextSelectionCoroutine private constructor(
    private val mode: Int,
    private val packedValue: Long,
    private val owner: Any,
    private val subject: Any
) : suspend (Any?) -> Any? {

    constructor(range: Long, selectionClassifier: SelectionClassifier, text: CharSequence) :
        this(0, range, selectionClassifier, text)

    constructor(scrollController: ScrollController, velocityRef: VelocityRef, velocity: Long) :
        this(1, velocity, scrollController, velocityRef)

    override suspend fun invoke(argument: Any?): Any? {
        when (this.mode) {
            // Suggests a selection around the given range and records its classification
            0 -> {
                val classifier = argument as TextClassifier
                val selectionClassifier = this.owner as SelectionClassifier
                val text = this.subject as CharSequence
                val range = SelectionRange(this.packedValue)
                SelectionRequestApi.prepare()
                val builder = SelectionRequestApi.newBuilder(range.start, range.end, text)
                    .setDefaultLocales(selectionClassifier.defaultLocales())
                val sdkInt = Build.VERSION.SDK_INT
                // The classification is requested with the suggestion only on API 31 and above.
                // Below that, or when none comes back, classifyText computes it separately.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    SelectionApi31.includeTextClassification(builder)
                }
                val selection = classifier.suggestSelection(builder.build())
                val selected = selectionRange(selection.selectionStartIndex, selection.selectionEndIndex)
                if (sdkInt < Build.VERSION_CODES.S || selection.textClassification == null) {
                    selectionClassifier.classifyText(text, selected, classifier)
                } else {
                    val classification = selectionClassifier.classificationFor(
                        text, selected, selection.textClassification,
                    )
                    val mutex = selectionClassifier.mutex
                    // The classification is written under the classifier's mutex, and the finally
                    // block releases the lock even if the write throws.
                    mutex.lock()
                    try {
                        selectionClassifier.classificationState.value = classification
                    } finally {
                        mutex.unlock(null)
                    }
                }
                // Returns the suggested range, which may differ from the range passed in.
                return selected
            }

            // Runs a fling along the scroll axis and stores the velocity left over
            else -> {
                val scope = argument as ScrollSessionScope
                val scrollController = this.owner as ScrollController
                val velocityRef = this.subject as VelocityRef
                val available = FlingVelocity(this.packedValue)
                val flingScope = DelegatingScope(1, scrollController, scope)
                val flingHandler = scrollController.flingHandler
                val current = velocityRef.value
                // Only the velocity component along the scroll orientation is flung, passed
                // through applyDirection before and after performFling.
                val initial = scrollController.applyDirection(
                    if (scrollController.orientation == ScrollAxis.Horizontal) available.x else available.y
                )
                val remaining = scrollController.applyDirection(flingHandler.performFling(flingScope, initial))
                // Only that axis of the stored velocity is replaced. For a horizontal controller
                // with available (800, 50), the fling starts from 800 and its leftover becomes the
                // new x. y keeps the value read from velocityRef before the fling.
                velocityRef.value = if (scrollController.orientation == ScrollAxis.Horizontal) {
                    current.copy(x = remaining)
                } else {
                    current.copy(y = remaining)
                }
                return Unit
            }
        }
    }
}
