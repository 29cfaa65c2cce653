/*
 * A two-argument function whose behaviour is chosen by an opcode fixed at construction. invoke
 * casts both arguments to the types its branch expects. Many branches store a2 into a field of a1
 * and return Unit, while others forward to a helper and return its result. The one-argument
 * constructor always picks the default branch, which draws a paywall banner for a Scope. The
 * two-argument constructor accepts any opcode.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.swmansion.reanimated.pseudoSelectors.TouchHoverCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
  /**
   * Values 0 to 15 select a case; any other value, such as 16, falls to default.
   */
  public final int opcode;

  // The argument is ignored; this constructor always selects the default branch.
  public DispatchFunction2(int ignored) {
    this.opcode = 16;
  }

  @Override
  public final Object invoke(Object a1, Object a2) {
    switch (this.opcode) {
      case 0:
        ((ValueBox) a1).transform = (Transform) a2;
        return Unit.INSTANCE;
      case 1:
        ((ValueHolderBox) a1).holder = (ValueHolder) a2;
        return Unit.INSTANCE;
      case 2:
        return ((Aggregator) a1).accept((Integer) a2);
      case 3:
        return ((Aggregator) a1).acceptOrdered((Integer) a2);
      case 4:
        return ((Aggregator) a1).acceptNext((Integer) a2);
      case 5:
        return ((Aggregator) a1).acceptQuery((Integer) a2);
      case 6: {
        ScopeOwner scope = (ScopeOwner) a1;
        ScopeEntry entry = (ScopeEntry) a2;
        return Checks.combine(entry.scope.resolve(), ((Orientation) entry.orientation.getValue()) == Orientation.Vertical);
      }
      case 7:
        ((ViewState) a1).label = (String) a2;
        return Unit.INSTANCE;
      case 8:
        ((ViewState) a1).holder = (ValueHolder) a2;
        return Unit.INSTANCE;
      case 9:
        ((ViewState) a1).style = (DrawerItemStyle) a2;
        return Unit.INSTANCE;
      case 10:
        ((ViewState) a1).resId = (Integer) a2;
        return Unit.INSTANCE;
      case 11: {
        // Counts thread-bound elements; a zero count yields the element itself
        Element elem = (Element) a2;
        if (elem instanceof ThreadBoundElement) {
          // Counts thread-bound elements in a fold, with a1 as the running value. A non-Integer a1
          // counts as 1. Examples: a1 = 2 gives 3, and a1 = 0 gives the element itself. Other
          // element types pass a1 through unchanged.
          Integer count = a1 instanceof Integer ? (Integer) a1 : null;
          int intValue = count != null ? count : 1;
          if (intValue == 0) {
            a1 = elem;
          } else {
            a1 = intValue + 1;
          }
        }
        return a1;
      }
      case 12: {
        ThreadBoundElement found = (ThreadBoundElement) a1;
        Element elem = (Element) a2;
        // An element already found in a1 is kept; otherwise the result is a2 when it is
        // thread-bound, else null.
        if (found != null) {
          return found;
        }
        return (elem instanceof ThreadBoundElement) ? (ThreadBoundElement) elem : null;
      }
      case 13: {
        ThreadState state = (ThreadState) a1;
        Element elem = (Element) a2;
        if (elem instanceof ThreadBoundElement) {
          ThreadBoundElement bound = (ThreadBoundElement) elem;
          Trace.beginSection(null);
          Unit unit = Unit.INSTANCE;
          // Unit and the element go into the same slot of both arrays before index advances, so
          // both arrays must have room at index.
          Object[] values = state.values;
          int index = state.index;
          values[index] = unit;
          ThreadBoundElement[] elements = state.elements;
          state.index = index + 1;
          elements[index] = bound;
        }
        return state;
      }
      case 14:
        return TouchHoverCoordinator.isHovering((ViewGroup) a1, (MotionEvent) a2);
      case 15: {
        Callback cb = Globals.callback;
        // a2 must be a Unit or null for this cast to succeed. Only a1 reaches the callback.
        Unit unit = (Unit) a2;
        cb.invoke(a1);
        return Unit.INSTANCE;
      }
      default: {
        Scope scope = (Scope) a1;
        ComposeHelpers.drawPaywallBanner(scope, ObjectUtils.adjustFlags(1));
        return Unit.INSTANCE;
      }
    }
  }

  /**
   * The byte argument is never read; only opcode is stored.
   */
  public DispatchFunction2(int opcode, byte marker) {
    this.opcode = opcode;
  }
}
