// Stand-in for Kotlin's suspend-function continuation base class.
package unnamed;

public abstract class ContinuationBase {
    public final ContinuationRef completion;

    protected ContinuationBase(ContinuationRef completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
