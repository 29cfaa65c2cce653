/*
 * Runs one of many small actions, chosen by an integer kind, against an untyped payload, so one
 * class can stand in for many separate zero-argument callbacks. The constructor stores the payload
 * and kind. invoke switches on kind, casts the payload to the type that branch expects and returns
 * that branch's result, which is Unit.INSTANCE for actions run only for their side effects. Kinds
 * 0 through 28 have their own branches, and any other kind builds a JavaScript module object from
 * a ModuleEntry payload. Some branches read or write static holders such as
 * WidgetManagerStore.dataStore and ReactHostHolder.reactHost, and every Throwable is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import co.bradevo.CryptoC.MainApplication;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.defaults.DefaultComponentsRegistry;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.horcrux.svg.SvgPackage;
import com.jalderix.nitro.iap.NitroIapPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.worklets.WorkletsPackage;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JavaScriptModuleObject;
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;
import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.SlotView;

import io.appmetrica.analytics.reactnative.AppMetricaPackage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import org.reactnavigation.MaterialSymbolModule;

final public class ModuleTaskRunner implements Function0 {
    /**
     * Selects the branch in invoke; the payload must have the type that branch casts to, or a
     * ClassCastException escapes.
     */
    public final int kind;
    /**
     * Receiver of the action, whose required type depends on kind; kinds 4 and 9 check explicitly
     * for a null payload.
     */
    public final Object payload;

    public ModuleTaskRunner(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
@Override
public final Object invoke(){
// The whole dispatch is wrapped so any Throwable passes through sneakyThrow, letting invoke throw
// checked exceptions without declaring them.
try {
switch (kind){
case 0: return ExpoComposeView.rerender((ExpoComposeView) payload);
case 1: return ExpoComposeView.render((ComposeContent) payload);
case 2: {
             // The packed long reading is wrapped in a PackedValue so it can be returned as an
             // Object.
             long value = ((PackedValueSource) payload).currentValue();
             return new PackedValue(value);
         }
case 3: {
             FileSource source = (FileSource) payload;
             long length;
             // Opens the source read-only; a null descriptor falls back to length() below.
             ParcelFileDescriptor descriptor = source.openDescriptor("r");
             if (descriptor != null) {
                 long size;
                 try {
                     size = descriptor.getStatSize();
                 } catch (Throwable th) {
                     // On failure the descriptor is closed with the original exception kept as the
                     // primary one, and that exception is then rethrown.
                     CloseableKt.closeFinally(descriptor, th);
                     throw th;
                 }
                 // Closed here only after getStatSize has succeeded, because the failing path
                 // already closes it in the catch.
                 descriptor.close();
                 Long l = Long.valueOf(size);
                 // A negative size means the descriptor could not report it
                 if (size >= 0) {
                     if (l == null) {
                         length = source.length();
                     } else {
                         // A reported size such as 4096 is returned as is, while a size of -1
                         // takes the length() branch instead.
                         length = l.longValue();
                     }
                 } else {
                     length = source.length();
                 }
                 return Long.valueOf(length);
             } else {
                 return Long.valueOf(source.length());
             }
         }
case 4: {
             float scale;
             ScaleHolder holder = (ScaleHolder) payload;
             ScaleSource source;
             // A missing holder or a missing scale source counts as scale 0, so the result is
             // true.
             if (holder == null || (source = holder.scaleSource) == null) {
                 scale = 0.0f;
             } else {
                 // Assumes the source is an AnimatedScaleSource; the result is true only when the
                 // animated value is exactly 0.0f.
                 scale = ((AnimatedScaleSource) source).animation.floatValue();
             }
             return Boolean.valueOf(scale == 0.0f);
         }
case 5: {
             ((UpdatableNode) payload).invalidateNode();
             return Unit.INSTANCE;
         }
case 6: {
             Ref.ObjectRef ref = ((ScreenEventController) payload).targetRef;
             // The target is read through a reference and may be null, in which case nothing is
             // dispatched.
             EventTarget target = (ScreenEventTarget) ref.element;
             // Dispatches a ViewEvent carrying the surface id of the target's React context, the
             // target's view tag and event code 6.
             if (target != null) {
                 ((EventDispatcher) target.eventDispatcher).dispatchEvent(new ViewEvent(UIManagerHelper.getSurfaceId((ReactContext) target.reactContext), target.viewTag, 6));
             }
             return Unit.INSTANCE;
         }
case 7: {
             DismissController controller = (DismissController) payload;
             DismissState state = (DismissState) controller.state;
             // Skips the dismiss work when the state is already DISMISSING or DISMISSED.
             if (!(state == DismissState.DISMISSING || state == DismissState.DISMISSED)) {
                 ((ModuleTaskRunner) controller.onDismiss).invoke();
                 // The controller is marked inactive only after the onDismiss callback has run,
                 // and is then refreshed.
                 controller.active = false;
                 controller.refresh();
             }
             return Unit.INSTANCE;
         }
case 8: {
             WidgetManagerStore manager = (WidgetManagerStore) payload;
             KeyValueStore store;
             // The static lock ensures a single thread creates the shared store, and later calls
             // return the cached instance.
             synchronized (WidgetManagerStore.lock) {
                 store = WidgetManagerStore.dataStore;
                 if (store == null) {
                     // Before the first creation, any existing data store file named
                     // GlanceAppWidgetManager is deleted, so the new store does not start from it.
                     File file = DataStoreFiles.dataStoreFile(manager.context, "GlanceAppWidgetManager");
                     if (file.exists()) {
                         file.delete();
                     }
                     Context context = manager.context;
                     // The store is built through the delegate for the first declared property and
                     // cached in the static field for later calls.
                     store = (KeyValueStore) WidgetManagerStore.storeDelegate.provide(WidgetStoreProperties.properties[0], context);
                     WidgetManagerStore.dataStore = store;
                 }
             }
             return store;
         }
case 9: {
             SlotEventCallback callback;
             SlotView view = (SlotView) payload;
             // Emits Unit to the slot callback only when both the view and its onSlotEvent
             // callback are present.
             if (view != null && (callback = view.getOnSlotEvent$expo_ui_release()) != null) {
                 ((SlotEventEmitter) callback).emit(Unit.INSTANCE);
             }
             return Unit.INSTANCE;
         }
case 10: return ((ValueProviderImpl) payload).current();
case 11: return ValueMapper.map(((RawValueHolder) payload).read());
case 12: {
             // Looks up the input method service through the hosting view's context and casts the
             // result to InputMethodManager.
             return (InputMethodManager) ((View) ((InputViewHost) payload).view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         }
case 13: {
             // Same lookup as kind 12, made through a text input host's view.
             return (InputMethodManager) ((View) ((TextInputHost) payload).view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         }
case 14: {
             FrameTicker ticker = (FrameTicker) payload;
             // Reads the clock once, so the elapsed time and the launched task share the same
             // timestamp.
             long nowNanos = ((Number) ticker.clock.invoke()).longValue();
             Ref.LongRef elapsed = new Ref.LongRef();
             Ref.LongRef frameNanos = new Ref.LongRef();
             // Start time and frame rate are read under the ticker's lock, so they stay consistent
             // with each other.
             synchronized (ticker.lock) {
                 elapsed.element = nowNanos - ticker.startNanos;
                 // Frame length in nanoseconds, for example 1000000000 / 60 = 16666666 with
                 // integer division; a rate of zero throws ArithmeticException.
                 frameNanos.element = 1000000000 / ((long) ticker.framesPerSecond);
             }
             // The rest of the work runs asynchronously in a TickTask on the ticker's scope, and
             // invoke returns without waiting for it.
             Coroutines.launch(ticker.scope, null, null, new TickTask(elapsed, frameNanos, ticker, nowNanos, null), 3);
             return Unit.INSTANCE;
         }
case 15: {
             ModuleContext moduleContext = ((ContextOwner) payload).getModuleContext();
             return new ModuleContextHandle(moduleContext);
         }
// The display density is returned boxed as a Float.
case 16: return (float) ((DisplayInfoSource) payload).displayInfo().density;
case 17: return new ScopeOwnerHandle((ScopeOwner) payload);
case 18: {
             LayoutState layoutState = ((TreeNode) payload).layoutState;
             // Marks the measure pass invalid, and also the lookahead pass when one exists.
             layoutState.measurePass.invalidated = true;
             LookaheadPass lookahead = layoutState.lookaheadPass;
             if (lookahead != null) {
                 lookahead.invalidated = true;
             }
             return Unit.INSTANCE;
         }
case 19: {
             PendingActionHolder holder = (PendingActionHolder) payload;
             // The pending action is cancelled only while the disabled state is false, and a null
             // pending action is skipped.
             if (!(Boolean) holder.disabledState.getValue()) {
                 CancellableAction action = holder.pendingAction;
                 if (action != null) {
                     action.cancel();
                 }
             }
             return Unit.INSTANCE;
         }
case 20: return ((HostState) ((StateHost) payload).stateValue.getValue()).content;
case 21: {
             View view = ((InputConnectionHost) payload).view;
             return new BaseInputConnection(view, false);
         }
case 22: {
             // A disposed store is left untouched.
             ValuesStore store = (ValuesStore) ((StoreInstaller) payload).holder.store;
             if (!store.disposed) {
                 // Reports an error through Errors.fail when the store has already been entered.
                 if (store.entered) {
                     Errors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                 }
                 store.install();
                 // Set after install, so a later call sees the store as already entered.
                 store.entered = true;
             }
             return Unit.INSTANCE;
         }
case 23: {
             Context application = (MainApplication) payload;
             int flags = MainApplication.flags;
             Context context = application.getApplicationContext();
             List packages = Arrays.asList(new AppPackage[]{new CoreReactPackage(), new AppMetricaPackage(), new SharedReactPackage(0), new ComposedReactPackage(5), new ComposedReactPackage(4), new ComposedReactPackage(6), new ComposedReactPackage(1), new ComposedReactPackage(7), new SharedReactPackage(2), new ModuleReactPackage(4), new BridgeReactPackage(), new SharedReactPackage(1), new ComposedReactPackage(3), new ModuleReactPackage(0), new ViewReactPackage(), new NitroIapPackage(), new ServiceReactPackage(), new SharedReactPackage(3), new UtilityReactPackage(), new ModuleReactPackage(1), new ReanimatedPackage(), new ModuleReactPackage(5), new ModuleReactPackage(2), new SharedReactPackage(4), new ModuleReactPackage(3), new SvgPackage(), new SharedReactPackage(5), new WorkletsPackage()});
             // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
             // cannot take the packages appended next.
             ArrayList allPackages = new ArrayList(packages);
             allPackages.add(new ComposedReactPackage(11));
             allPackages.add(new ComposedReactPackage(10));
             allPackages.add(new ComposedReactPackage(2));
             allPackages.add(new ComposedReactPackage(9));
             allPackages.add(new ComposedReactPackage(8));
             allPackages.add(new ComposedReactPackage(0));
             // The React host is created once and shared
             if (ReactHostHolder.reactHost == null) {
                 // Calls createHandlers on each registered modules package, but only an empty list
                 // is added to handlers.
                 Iterable modulesPackages = PackageRegistry.getPackages();
                 ArrayList handlers = new ArrayList();
                 for (ModulesPackage modulesPackage : (Iterable<ModulesPackage>) modulesPackages) {
                     modulesPackage.createHandlers();
                     CollectionUtils.addAll(handlers, Collections.EMPTY_LIST);
                 }
                 // handlers is expected to be empty here, and any element makes
                 // IterationErrors.unexpectedElement supply the exception thrown; the same check
                 // repeats after each later setup step.
                 Iterator iterator = handlers.iterator();
                 if (iterator.hasNext()) {
                     throw IterationErrors.unexpectedElement(iterator);
                 }
                 // The delegate holds the application context only weakly.
                 WeakReference reference = new WeakReference<>(context);
                 HermesInstance instance = new HermesInstance(HermesInstance.initHybrid(false));
                 // The delegate receives the context reference, the ordered packages, two bundle
                 // path strings, the handlers and the Hermes instance.
                 HostDelegate delegate = new HostDelegate(reference, allPackages, ".expo/.virtual-metro-entry", "index.android.bundle", handlers, instance);
                 ComponentFactory factory = new ComponentFactory();
                 // Default components are registered into the factory before the host is built
                 // from it.
                 DefaultComponentsRegistry.register(factory);
                 Iterator iterator1 = handlers.iterator();
                 if (iterator1.hasNext()) {
                     throw IterationErrors.unexpectedElement(iterator1);
                 }
                 ReactHostImpl host = new ReactHostImpl(context, delegate, factory);
                 Iterator iterator2 = handlers.iterator();
                 if (iterator2.hasNext()) {
                     throw IterationErrors.unexpectedElement(iterator2);
                 }
                 HostListener listener = new HostListener(handlers);
                 // A listener over the handlers is added to the host's instance event listeners
                 // before the host is stored for sharing.
                 host.instanceEventListeners.add(listener);
                 // Stored only after full setup, so later calls on this path return this same
                 // host.
                 ReactHostHolder.reactHost = host;
             }
             return ReactHostHolder.reactHost;
         }
case 24: return MaterialSymbolModule.glyph((MaterialSymbolModule) payload);
case 25: {
             long value = ((PackedValueState) payload).currentValue();
             return new PackedValue(value);
         }
case 26: {
             // True whenever the sheet's draggable value is anything other than Hidden.
             return Boolean.valueOf((SheetPosition) ((ObservableValue) ((SheetVisibility) payload).draggable.currentValue).getValue() != SheetPosition.Hidden);
         }
case 27: {
             NodeInvalidator invalidator = (NodeInvalidator) payload;
             // The scheduled flag is cleared before the pending nodes are processed.
             invalidator.scheduled = false;
             HashSet<InvalidatableNode> toInvalidate = new HashSet<>();
             NodeVector layoutNodes = invalidator.pendingLayoutNodes;
             if (layoutNodes != null) {
                 // The results vector is created lazily, and its entry at index i is paired with
                 // the pending layout node at index i.
                 Object[] items = layoutNodes.items;
                 int count = layoutNodes.size;
                 for (int i = 0; i < count; i++) {
                     TreeNode node = (TreeNode) items[i];
                     NodeVector results = invalidator.layoutNodeResults;
                     if (results == null) {
                         results = new NodeVector();
                         invalidator.layoutNodeResults = results;
                     }
                     InvalidationSet set = (InvalidationSet) results.obtain(i);
                     AttachableNode head = (AttachableNode) node.nodeChain.head;
                     // Only the attached head of each layout node's chain is applied; detached
                     // ones are skipped but are still removed by the clear below.
                     if (head.attached) {
                         NodeInvalidator.applyTo(head, set);
                     }
                 }
                 // Both the pending list and the per-index results are cleared, so the next pass
                 // starts empty.
                 layoutNodes.clear();
                 NodeVector results = invalidator.layoutNodeResults;
                 if (results != null) {
                     results.clear();
                 }
             }
             NodeVector nodes = invalidator.pendingNodes;
             if (nodes != null) {
                 Object[] items = nodes.items;
                 int count = nodes.size;
                 int i = 0;
                 while (i < count) {
                     // Pending nodes get the same handling as layout nodes, except that each
                     // node's own attached flag is checked.
                     AttachableNode node = (InvalidatableNode) items[i];
                     NodeVector results = invalidator.nodeResults;
                     if (results == null) {
                         results = new NodeVector();
                         invalidator.nodeResults = results;
                     }
                     InvalidationSet set = (InvalidationSet) results.obtain(i);
                     if (node.attached) {
                         NodeInvalidator.applyTo(node, set);
                     }
                     i++;
                 }
                 nodes.clear();
                 NodeVector results = invalidator.nodeResults;
                 if (results != null) {
                     results.clear();
                 }
             }
             for (InvalidatableNode node : toInvalidate) {
                 node.invalidateNode();
             }
             return Unit.INSTANCE;
         }
case 28: {
             NativeModuleBase module = (NativeModuleBase) payload;
             ModuleContext moduleContext = module.getModuleContext();
             ModuleHolderRegistry registry = moduleContext.moduleRegistry;
             Object result = null;
             Object found = null;
             try {
                 // A failed registry lookup is swallowed and treated as having no event sink, in
                 // which case null is returned.
                 found = moduleContext.services.registry.get(EventSink.class);
             } catch (Exception e) {
             }
             EventSink sink = (EventSink) found;
             if (sink != null) {
                 LinkedHashMap holders = registry.holders;
                 // Linear search for the registry entry whose module is this exact instance,
                 // compared by identity.
                 Iterator it = holders.values().iterator();
                 while (true) {
                     if (!it.hasNext()) {
                         break;
                     }
                     Object next = it.next();
                     if (((ModuleEntry) next).module == module) {
                         result = next;
                         break;
                     }
                 }
                 if (!(result instanceof ModuleEntry)) {
                     result = null;
                 }
                 if (result != null) {
                     // The emitter is bound to the entry, the sink and the runtime's context
                     // reference.
                     result = new ModuleEventEmitter((ModuleEntry) result, sink, moduleContext.runtime.contextRef);
                 } else {
                     // Lists the registered module keys for the message of the exception thrown
                     // when the module is absent.
                     String available = StringJoins.joinToString(holders.keySet(), ", ", null, null, null, 62);
                     throw new IllegalArgumentException(("Cannot create an event emitter for module " + String.valueOf(module.getClass()) + " that isn't present in the module registry. Available modules: [" + available + "].").toString());
                 }
             }
             return result;
         }
}
// Every kind outside 0 through 28 lands here and treats the payload as a ModuleEntry.
ModuleEntry entry = (ModuleEntry) payload;
// Records that the JavaScript object was requested before any of the checks below can fail.
entry.jsObjectRequested = true;
NativeModuleBase module = entry.module;
String name = entry.getName();
// The trace section is ended in the finally block on every path, including the exception thrown
// below.
Trace.beginSection(TraceUtils.sectionName("[ExpoModulesCore] " + name + ".jsObject"));
try {
    ModuleContext context = module.getModuleContext();
    // The runtime is reached through the module's context reference, which may be cleared; without
    // a runtime no object can be built.
    ModuleContext moduleContext = (ModuleContext) module.contextRef.get();
    HostingRuntime runtime = null;
    if (moduleContext != null) {
        runtime = moduleContext.runtime;
    }
    if (runtime != null) {
        JNIDeallocator deallocator = runtime.deallocator;
        JSDecoratorsBridgingObject decorators = new JSDecoratorsBridgingObject(deallocator);
        // The decorators are filled from the entry, its module context and the runtime, then
        // applied to a new JavaScriptModuleObject named after the entry.
        ModuleEntry.applyDecorators(entry, decorators, context, runtime);
        JavaScriptModuleObject javaScriptModuleObject = new JavaScriptModuleObject(deallocator, entry.getName());
        javaScriptModuleObject.decorate(decorators);
        return javaScriptModuleObject;
    }
    throw new IllegalArgumentException("The module wasn't created! You can't access the hosting runtime.");
} finally {
    Trace.endSection();
}
} catch (Throwable thrown) {
    // sneakyThrow never returns normally, so this throw only ends the catch branch.
    throw sneakyThrow(thrown);
}
}

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, including a checked one, leaves
        // unchanged.
        throw (T) thrown;
    }
}
