/*
 * Continuation for a suspended StoreCalls.execute call, holding its stage, result and saved
 * locals. invokeSuspend records the result and re-enters execute with this same object.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationBase {
   public Object result;
   public int stage;
   public LocalStore store;
   public PendingRequest request;

   public CoroutineStateMachine(ContinuationRef completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored first so that execute can read it when it resumes.
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      stage |= 0x80000000;
      return StoreCalls.execute(null, 0L, this);
   }
}
