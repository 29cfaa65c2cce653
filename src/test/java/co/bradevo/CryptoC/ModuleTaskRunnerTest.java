/*
 * Checks each kind of ModuleTaskRunner, a task built from a payload and an integer kind whose
 * invoke chooses its behaviour from the kind. Kinds that share a code path are grouped into one
 * test, and run builds and invokes a runner in one step. Payloads are test doubles whose fields
 * record what the runner did, such as invalidation counts, cancel flags or emitted events, and the
 * assertions read those fields afterwards. Only the widget-store test touches static state, and it
 * resets WidgetManagerStore.dataStore in finally.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.Event;

import expo.modules.kotlin.jni.JavaScriptModuleObject;
import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.SlotView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.reactnavigation.MaterialSymbolModule;

import unnamed.AnimatedScaleSource;
import unnamed.CancellableAction;
import unnamed.ComposeContent;
import unnamed.DismissController;
import unnamed.DismissState;
import unnamed.DisplayInfoSource;
import unnamed.EventSink;
import unnamed.FileSource;
import unnamed.FrameTicker;
import unnamed.HostState;
import unnamed.HostingRuntime;
import unnamed.InputConnectionHost;
import unnamed.InputViewHost;
import unnamed.InvalidatableNode;
import unnamed.KeyValueStore;
import unnamed.LookaheadPass;
import unnamed.ModuleContext;
import unnamed.ModuleContextHandle;
import unnamed.ModuleEntry;
import unnamed.ModuleEventEmitter;
import unnamed.ModuleTaskRunner;
import unnamed.NativeModuleBase;
import unnamed.NodeInvalidator;
import unnamed.NodeVector;
import unnamed.ObservableValue;
import unnamed.PackedValue;
import unnamed.PackedValueState;
import unnamed.PendingActionHolder;
import unnamed.RawValueHolder;
import unnamed.ScaleHolder;
import unnamed.ScopeOwner;
import unnamed.ScopeOwnerHandle;
import unnamed.ScreenEventController;
import unnamed.ScreenEventTarget;
import unnamed.SheetPosition;
import unnamed.SheetVisibility;
import unnamed.SlotEventEmitter;
import unnamed.StateHost;
import unnamed.StoreHolder;
import unnamed.StoreInstaller;
import unnamed.TextInputHost;
import unnamed.TreeNode;
import unnamed.UpdatableNode;
import unnamed.ValueProviderImpl;
import unnamed.ValuesStore;
import unnamed.ViewEvent;
import unnamed.WidgetManagerStore;

/** One test per group of ModuleTaskRunner kinds that share a path (kind 23 is in AppStartTest). */
public class ModuleTaskRunnerTest extends AppTestBase {
    /**
     * Builds a fresh runner on every call, so nothing carries over between runs except what the
     * payload itself holds.
     */
    private static Object run(Object payload, int kind) {
        return new ModuleTaskRunner(payload, kind).invoke();
    }

    @Test
    public void readingKindsReturnWhatTheirPayloadHolds() {
        // Kind 1 returns the content's body directly. Kind 0 goes through an ExpoComposeView and
        // returns Unit, and the content counts two renders after both calls.
        ComposeContent content = new ComposeContent(() -> "body");
        assertEquals("body", run(content, 1));
        assertSame(Unit.INSTANCE, run(new ExpoComposeView(app(), content), 0));
        assertEquals(2, content.renders);
        // Kinds 2 and 25 wrap a raw long in a PackedValue, taking it from a source lambda and from
        // a state respectively.
        assertEquals(42L, ((PackedValue) run((unnamed.PackedValueSource) () -> 42L, 2)).value);
        assertEquals(7L, ((PackedValue) run(new PackedValueState(7L), 25)).value);
        assertEquals("v", run(new ValueProviderImpl(() -> "v"), 10));
        // Kind 11 returns the stored number as a Double, so 3 becomes 3.0, and passes null
        // through.
        assertEquals(3.0, run(new RawValueHolder(3), 11));
        assertNull(run(new RawValueHolder(null), 11));
        ModuleContext context = new ModuleContext();
        // Kinds 15 and 17 wrap the given context or owner in a handle that refers to the same
        // object.
        assertSame(context, ((ModuleContextHandle) run((unnamed.ContextOwner) () -> context, 15)).context);
        assertEquals(app().getResources().getDisplayMetrics().density, run(new DisplayInfoSource(app()), 16));
        ScopeOwner owner = new ScopeOwner();
        assertSame(owner, ((ScopeOwnerHandle) run(owner, 17)).owner);
        assertEquals("c", run(new StateHost(new ObservableValue(new HostState("c"))), 20));
        // Kind 24 trims the name, lowercases it and joins the words with an underscore, so " Arrow
        // Back " becomes arrow_back.
        assertEquals("arrow_back", run(new MaterialSymbolModule(" Arrow Back "), 24));
    }

    @Test
    public void flagKindsTellAHiddenScaleAndAShownSheet() {
        // Kind 4 reports hidden when there is no payload, no scale source, or a scale of exactly
        // 0; a scale of 0.5 reads as not hidden.
        assertEquals(true, run(null, 4));
        assertEquals(true, run(new ScaleHolder(null), 4));
        assertEquals(true, run(new ScaleHolder(new AnimatedScaleSource(0f)), 4));
        assertEquals(false, run(new ScaleHolder(new AnimatedScaleSource(0.5f)), 4));
        // Kind 26 is false for Hidden and true for Expanded.
        assertEquals(false, run(new SheetVisibility(SheetPosition.Hidden), 26));
        assertEquals(true, run(new SheetVisibility(SheetPosition.Expanded), 26));
    }

    @Test
    public void fileSizeComesFromTheDescriptorOrTheLength() throws Exception {
        // Kind 3 reads the size through a descriptor, or from the file length when openDescriptor
        // returns null. Both paths give the 5 bytes written.
        File file = File.createTempFile("size", ".bin");
        Files.write(file.toPath(), new byte[5]);
        assertEquals(5L, run(new FileSource(file), 3));
        assertEquals(5L, run(new FileSource(file) {
            @Override
            public ParcelFileDescriptor openDescriptor(String mode) {
                return null;
            }
        }, 3));
        // A missing file makes run throw FileNotFoundException.
        assertThrows(java.io.FileNotFoundException.class, () -> run(new FileSource(new File(file + ".gone")), 3));
    }

    @Test
    public void nodeKindsInvalidateAndCancelOnlyWhatIsLive() {
        // Kind 5 invalidates an updatable node once per run.
        UpdatableNode updatable = new UpdatableNode();
        run(updatable, 5);
        assertEquals(1, updatable.invalidations);

        // Kind 18 invalidates a plain node's measure pass, or its lookahead pass when one is set.
        TreeNode plain = new TreeNode();
        TreeNode withLookahead = new TreeNode();
        withLookahead.layoutState.lookaheadPass = new LookaheadPass();
        run(plain, 18);
        run(withLookahead, 18);
        assertTrue(plain.layoutState.measurePass.invalidated);
        assertTrue(withLookahead.layoutState.lookaheadPass.invalidated);

        // Kind 19 cancels the pending action only when the flag is false, and a null action with
        // false is a no-op.
        CancellableAction enabled = new CancellableAction();
        CancellableAction disabled = new CancellableAction();
        run(new PendingActionHolder(new ObservableValue(false), enabled), 19);
        run(new PendingActionHolder(new ObservableValue(true), disabled), 19);
        run(new PendingActionHolder(new ObservableValue(false), null), 19);
        assertTrue(enabled.cancelled);
        assertFalse(disabled.cancelled);

        // The invalidator starts scheduled, with two layout nodes whose chain heads are nodes 0
        // and 1, and with nodes 2 and 3 as direct entries. Even-indexed nodes are attached. Kind
        // 27 clears the flag, invalidates only the attached nodes 0 and 2, and empties both
        // pending vectors and the results.
        NodeInvalidator invalidator = new NodeInvalidator();
        invalidator.scheduled = true;
        invalidator.pendingLayoutNodes = new NodeVector();
        invalidator.pendingNodes = new NodeVector();
        List<InvalidatableNode> nodes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            InvalidatableNode node = new InvalidatableNode();
            node.attached = i % 2 == 0;
            nodes.add(node);
        }
        for (int i = 0; i < 2; i++) {
            TreeNode layout = new TreeNode();
            layout.nodeChain.head = nodes.get(i);
            invalidator.pendingLayoutNodes.add(layout);
            invalidator.pendingNodes.add(nodes.get(i + 2));
        }
        run(invalidator, 27);
        assertFalse(invalidator.scheduled);
        assertEquals(1, nodes.get(0).invalidations);
        assertEquals(0, nodes.get(1).invalidations);
        assertEquals(1, nodes.get(2).invalidations);
        assertEquals(0, nodes.get(3).invalidations);
        assertEquals(0, invalidator.pendingLayoutNodes.size + invalidator.pendingNodes.size + invalidator.nodeResults.size);
    }

    @Test
    public void dismissAndStoreInstallRunOnlyOnce() {
        UpdatableNode dismissed = new UpdatableNode();
        // Kind 7 runs the stored runner only for a shown controller, which then turns inactive
        // with one refresh. The dismissed controller is left alone, so the shared node is
        // invalidated once.
        DismissController shown = new DismissController(DismissState.SHOWN, new ModuleTaskRunner(dismissed, 5));
        DismissController gone = new DismissController(DismissState.DISMISSED, new ModuleTaskRunner(dismissed, 5));
        run(shown, 7);
        run(gone, 7);
        assertEquals(1, dismissed.invalidations);
        assertFalse(shown.active);
        assertEquals(1, shown.refreshes);
        assertTrue(gone.active);

        ValuesStore store = new ValuesStore();
        // Kind 22 enters the store once, and a second run on the same installer throws
        // IllegalStateException. A disposed store is skipped with no installs.
        StoreInstaller installer = new StoreInstaller(new StoreHolder(store));
        run(installer, 22);
        assertTrue(store.entered);
        assertThrows(IllegalStateException.class, () -> run(installer, 22));
        ValuesStore disposed = new ValuesStore();
        disposed.disposed = true;
        run(new StoreInstaller(new StoreHolder(disposed)), 22);
        assertEquals(0, disposed.installs);
    }

    /**
     * Wraps a value in a Kotlin ObjectRef, the mutable cell the controller reads its target from.
     */
    private static Ref.ObjectRef ref(Object value) {
        Ref.ObjectRef ref = new Ref.ObjectRef();
        ref.element = value;
        return ref;
    }

    @Test
    public void eventKindsReachTheirTargets() {
        List<Event> dispatched = new ArrayList<>();
        ThemedReactContext reactContext = new ThemedReactContext(app());
        reactContext.surfaceId = 3;
        // Kind 6 dispatches one ViewEvent carrying the context's surface id 3, the target's view
        // tag 11 and code 6. A null target dispatches nothing.
        run(new ScreenEventController(ref(new ScreenEventTarget(
                (com.facebook.react.uimanager.events.EventDispatcher) dispatched::add, reactContext, 11))), 6);
        run(new ScreenEventController(ref(null)), 6);
        ViewEvent event = (ViewEvent) dispatched.get(0);
        assertEquals(1, dispatched.size());
        assertEquals(3, event.surfaceId);
        assertEquals(11, event.viewTag);
        assertEquals(6, event.code);

        SlotEventEmitter emitter = new SlotEventEmitter();
        // Kind 9 emits Unit once through the slot's emitter, and ignores a null emitter or a null
        // payload.
        run(new SlotView(emitter), 9);
        run(new SlotView(null), 9);
        run(null, 9);
        assertEquals(Collections.singletonList(Unit.INSTANCE), emitter.emitted);

        // The clock reads 1,000,000,000 against a start of 500,000,000, half a second if these are
        // nanoseconds. At rate 60 that gives the single recorded frame 30.
        FrameTicker ticker = new FrameTicker(() -> 1_000_000_000L, 500_000_000L, 60,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        run(ticker, 14);
        assertEquals(Collections.singletonList(30L), ticker.frames);
        FrameTicker stopped = new FrameTicker(() -> 0L, 0L, 0, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        // With every input zero the kind throws ArithmeticException, the Java error for integer
        // division by zero.
        assertThrows(ArithmeticException.class, () -> run(stopped, 14));
    }

    @Test
    public void inputKindsUseTheHostViewsContext() {
        View view = new View(app());
        // Kinds 12 and 13 get the input method service from the host view's context, and kind 21
        // builds a BaseInputConnection on the view.
        assertTrue(run(new InputViewHost(view), 12) instanceof InputMethodManager);
        assertTrue(run(new TextInputHost(view), 13) instanceof InputMethodManager);
        assertTrue(run(new InputConnectionHost(view), 21) instanceof BaseInputConnection);
    }

    @Test
    public void widgetStoreIsMadeOnceAfterDroppingTheOldFile() throws Exception {
        // The old-named preferences file is created first, so the test can see kind 8 delete it
        // before it makes the new store.
        File old = new File(app().getFilesDir(), "datastore/GlanceAppWidgetManager.preferences_pb");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        try {
            WidgetManagerStore owner = new WidgetManagerStore(app());
            KeyValueStore store = (KeyValueStore) run(owner, 8);
            assertFalse(old.exists());
            assertEquals("GlanceAppWidgetManagerState.preferences_pb", store.file.getName());
            // A second run returns the same store. finally clears the static dataStore so later
            // tests start without it.
            assertSame(store, run(owner, 8));
        } finally {
            WidgetManagerStore.dataStore = null;
        }
    }

    @Test
    public void eventEmitterNeedsASinkAndARegisteredModule() {
        // Kind 28 returns null while no EventSink is registered.
        ModuleContext context = new ModuleContext();
        context.runtime = new HostingRuntime(context);
        NativeModuleBase module = new NativeModuleBase(context);
        assertNull(run(module, 28));

        EventSink sink = new EventSink() { };
        context.services.registry.put(EventSink.class, sink);
        // With a sink registered but the module missing from the registry, run throws, and the
        // message lists the registered names.
        context.moduleRegistry.holders.put("Other", new ModuleEntry(new NativeModuleBase(context), "Other", Collections.emptyList()));
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> run(module, 28));
        assertTrue(missing.getMessage(), missing.getMessage().contains("Available modules: [Other]"));

        // Once the module is registered under Prices, the emitter binds that entry and the sink.
        ModuleEntry entry = new ModuleEntry(module, "Prices", Collections.emptyList());
        context.moduleRegistry.holders.put("Prices", entry);
        ModuleEventEmitter emitter = (ModuleEventEmitter) run(module, 28);
        assertSame(entry, emitter.entry);
        assertSame(sink, emitter.sink);
    }

    @Test
    public void otherKindsBuildTheJsModuleObjectOnlyWithARuntime() {
        ModuleContext context = new ModuleContext();
        // An unlisted kind such as 99 takes the default path. It marks the JS object as requested
        // and throws while the context has no runtime. With a runtime it returns the module object
        // with the entry's name and function list.
        ModuleEntry entry = new ModuleEntry(new NativeModuleBase(context), "Prices", Collections.singletonList("fetch"));
        assertThrows(IllegalArgumentException.class, () -> run(entry, 99));
        assertTrue(entry.jsObjectRequested);

        context.runtime = new HostingRuntime(context);
        JavaScriptModuleObject object = (JavaScriptModuleObject) run(entry, 99);
        assertEquals("Prices", object.name);
        assertEquals(Collections.singletonList("fetch"), object.functions);
    }
}
