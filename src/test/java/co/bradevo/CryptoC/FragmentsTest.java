/*
 * Exercises a set of small library classes one at a time. Each is built directly with chosen
 * inputs, then the test checks the values, equality, side effects or exceptions it produces. Text
 * ranges are packed into one long by range, with the start in the high 32 bits and the end in the
 * low 32, and several expected values are built with it. Views, activities and Parcels come from
 * the app, start and idle helpers of AppTestBase. Suspend functions are driven through runSuspend,
 * which blocks until the coroutine finishes. The only shared state is Globals.callback, which one
 * test sets and then resets to null.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.os.Parcel;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextSelection;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.facebook.react.uimanager.ThemedReactContext;
import com.google.protobuf.ByteString;
import com.swmansion.rnscreens.gamma.stack.screen.StackScreen;
import com.swmansion.rnscreens.gamma.stack.screen.StackScreenFragment;

import expo.modules.fetch.NativeRequestCredentials;
import expo.modules.fetch.NativeRequestInit;
import expo.modules.fetch.NativeRequestRedirect;
import expo.modules.ui.SearchBarProps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.ReflectJvmMapping;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

import unnamed.*;

/** The library fragments in unnamed/, each run through its own code on given input. */
public class FragmentsTest extends AppTestBase {
    /**
     * Masking end with 0xFFFFFFFFL keeps a negative end from sign-extending over the start bits.
     * For example range(2, 5) is 2 << 32 | 5, which is 8589934597, and range(-1, 3) keeps -1 in
     * the high half.
     */
    private static long range(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    @Test
    public void annotatedTextUnwrapsClampsRangesAndIgnoresParagraphsInEquality() {
        // The inner text has a zero selection and no annotation, so it only supplies the text that
        // the outer object reuses.
        AnnotatedText inner = new AnnotatedText("hello", 0L, null, null, null, null, null, 0);
        // The ranges run past the end of the 5-character text, and the assertions below expect
        // them clamped. Selection 2..99 becomes 2..5, composition -1..3 becomes 0..3, and the link
        // range 1..50 becomes 1..5.
        AnnotatedText text = new AnnotatedText(inner, range(2, 99), new PackedTextRange(range(-1, 3)),
                new Pair<>("link", new PackedTextRange(range(1, 50))), Collections.emptyList(), Arrays.asList("p"), null, 0);
        // assertSame shows that the wrapped object's text is reused, not rebuilt.
        assertSame(inner.text, text.text);
        assertEquals(range(2, 5), text.selection);
        assertEquals(range(0, 3), text.composition.packedValue);
        assertEquals(new Pair<>("link", new PackedTextRange(range(1, 5))), text.annotation);
        // subSequence(1, 4) of hello yields the three characters ell.
        assertEquals("ell", text.subSequence(1, 4).toString());

        // These are the same clamped values written out directly, but with null paragraphs instead
        // of a one-item list. Equality and hashCode are expected to ignore that field.
        AnnotatedText otherParagraphs = new AnnotatedText("hello", range(2, 5), new PackedTextRange(range(0, 3)),
                new Pair<>("link", new PackedTextRange(range(1, 5))), Collections.emptyList(), null, null, 0);
        assertEquals(text, otherParagraphs);
        assertEquals(text.hashCode(), otherParagraphs.hashCode());
        // The inputs are identical except for the last argument 8, which the test expects to drop
        // the annotation and so break equality.
        AnnotatedText noAnnotation = new AnnotatedText("hello", range(2, 5), new PackedTextRange(range(0, 3)),
                new Pair<>("link", new PackedTextRange(range(1, 5))), Collections.emptyList(), null, null, 8);
        assertNull(noAnnotation.annotation);
        assertNotEquals(text, noAnnotation);
    }

    @Test
    public void menuItemListFencesSubmenusAndHidesChildrenOfHiddenHeaders() {
        // A PopupMenu supplies a real Menu whose items can carry submenus and visibility flags.
        Menu menu = new PopupMenu(app(), new View(app())).getMenu();
        MenuSource source = new MenuSource();
        source.menuItems.add(menu.add("A"));
        SubMenu shown = menu.addSubMenu("S");
        shown.add("b");
        shown.add("c");
        // Only the header of this submenu is hidden; its child x is left at its default. The later
        // check that x reads as invisible therefore shows that MenuItemList passes the header's
        // hiding on to its children.
        SubMenu hidden = menu.addSubMenu("H");
        hidden.getItem().setVisible(false);
        hidden.add("x");
        source.menuItems.addAll(Arrays.asList(shown.getItem(), hidden.getItem(), menu.add("D")));

        // In the expected shape a separator fences each submenu block on both sides, adjacent
        // blocks share one separator, and each header is followed directly by its children.
        MenuItemList list = new MenuItemList(source);
        List<String> shape = new ArrayList<>();
        for (Object item : list.items) shape.add(item instanceof MenuSeparator ? "|" : ((android.view.MenuItem) item).getTitle().toString());
        assertEquals(Arrays.asList("A", "|", "S", "b", "c", "|", "H", "x", "|", "D"), shape);
        assertFalse(hidden.getItem(0).isVisible());
        assertEquals(5, list.itemCount);
        assertEquals(4, list.visibleCount);
        assertEquals(2, list.visibleTopCount);
    }

    @Test
    public void descriptorsValueTypesAndParcelablesFollowTheirRules() {
        // Each property descriptor carries its own index, so one loop writes a distinct value
        // through the accessor and reads the same object back. The values array is ordered to
        // match indices 0 through 3.
        NativeRequestInit init = new NativeRequestInit();
        Object[] values = {NativeRequestCredentials.OMIT, Collections.singletonList(new Pair<>("a", "b")), "POST", NativeRequestRedirect.MANUAL};
        for (PropertyDescriptor property : NativeRequestInitDescriptor.DESCRIPTOR.properties) {
            RecordAccessor accessor = (RecordAccessor) property.accessor;
            accessor.setValue(property.index, init, values[property.index]);
            assertSame(values[property.index], accessor.getValue(property.index, init));
        }
        assertEquals("POST", init.method);
        RecordAccessor record = (RecordAccessor) NativeRequestInitDescriptor.DESCRIPTOR.properties[0].accessor;
        // Index 4 is one past the four properties, so the accessor throws instead of returning a
        // value.
        assertThrows(IndexOutOfBoundsException.class, () -> record.getValue(4, init));

        SearchBarProps props = new SearchBarProps();
        PropertyDescriptor modifiers = SearchBarPropsDescriptor.descriptor.properties[0];
        PropertyAccessor accessor = (PropertyAccessor) modifiers.accessor;
        // SearchBarProps exposes only index 0 here; setting index 1 is expected to throw
        // IndexOutOfBoundsException.
        accessor.setProperty(modifiers.index, props, Collections.emptyList());
        assertSame(props.modifiers, accessor.getProperty(0, props));
        assertThrows(IndexOutOfBoundsException.class, () -> accessor.setProperty(1, props, null));

        // PurchaseOptions behaves as a value type. Two instances are equal when the flag matches,
        // and toString shows the flag by name.
        assertEquals(new PurchaseOptions(true), new PurchaseOptions(true));
        assertNotEquals(new PurchaseOptions(true), new PurchaseOptions(false));
        assertTrue(new PurchaseOptions(true).toString().contains("includeSuspendedAndroid=true"));

        // A no-argument LayerOutsets equals the shared DEFAULT instance, with all four sides at
        // zero.
        assertEquals(LayerOutsets.DEFAULT, new LayerOutsets());
        assertEquals(LayerOutsets.DEFAULT.hashCode(), new LayerOutsets().hashCode());
        assertEquals("LayerOutsets(left=0.0, top=0.0, right=0.0, bottom=0.0)", LayerOutsets.DEFAULT.toString());

        // The constructor validates its arguments. A type other than public-key, or the second
        // value 1, throws IllegalArgumentException.
        CredentialAlgorithmParams params = new CredentialAlgorithmParams("public-key", -7);
        assertEquals(params, new CredentialAlgorithmParams("public-key", -7));
        assertNotEquals(params, new CredentialAlgorithmParams("public-key", -8));
        assertThrows(IllegalArgumentException.class, () -> new CredentialAlgorithmParams("password", -7));
        assertThrows(IllegalArgumentException.class, () -> new CredentialAlgorithmParams("public-key", 1));
        // The Parcel is read back in write order, so setDataPosition(0) must rewind to the start
        // before the first read.
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The first int is expected to hold 0xFFFF0000 in its high half together with a fixed
        // value. The second int counts the bytes that follow the two leading 4-byte ints, which is
        // dataSize minus 8.
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        // Two ints that come before the string are skipped without checking.
        parcel.readInt();
        parcel.readInt();
        assertEquals("public-key", parcel.readString());
        // The int just before -7 must read as 0x40000 | 3, and the value -7 follows it.
        assertEquals(0x40000 | 3, parcel.readInt());
        assertEquals(-7, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void modifierElementsCreateAndUpdateTheirNodes() {
        // OffsetElement builds an OffsetNode holding its x and y. updateNode copies a new
        // element's values into the existing node instead of replacing it.
        OffsetElement offset = new OffsetElement(1f, 2f);
        OffsetNode node = (OffsetNode) offset.createNode();
        assertEquals(2f, node.getOffsetY(), 0f);
        new OffsetElement(3f, 4f).updateNode(node);
        assertEquals(3f, node.getOffsetX(), 0f);
        assertEquals(offset, new OffsetElement(1f, 2f));
        assertEquals(offset.hashCode(), new OffsetElement(1f, 2f).hashCode());
        assertNotEquals(offset, new OffsetElement(1f, 5f));

        // ProxyElement hands back the holder's existing node instead of making one. Two elements
        // over the same holder are still unequal, and updateNode given a node of another type
        // throws ClassCastException.
        ProxyHolder holder = new ProxyHolder(new ProxyNode());
        ProxyElement proxy = new ProxyElement(holder);
        assertSame(holder.getNode(), proxy.createNode());
        assertNotEquals(proxy, new ProxyElement(holder));
        assertThrows(ClassCastException.class, () -> proxy.updateNode(node));

        ShadowShape shape = new ShadowShape();
        ShadowBrush brush = new ShadowBrush();
        Function1<Object, Object> block = x -> x;
        // The arguments are elevation, two more floats, two longs, the shape, the same brush twice
        // and a pass-through block. Only elevation and shape vary below.
        ShadowElement shadow = new ShadowElement(4f, 0f, 1f, 1L, 2L, shape, brush, brush, block);
        ShadowNode shadowNode = (ShadowNode) shadow.createNode();
        assertEquals(4f, shadowNode.getElevation(), 0f);
        // Changing only elevation updates the node without invalidating its layer. The next
        // update, with a new shape, is expected to invalidate the layer exactly once.
        new ShadowElement(8f, 0f, 1f, 1L, 2L, shape, brush, brush, block).updateNode(shadowNode);
        assertEquals(8f, shadowNode.getElevation(), 0f);
        assertEquals(0, shadowNode.getLayerNode().getInvalidations());
        ShadowShape other = new ShadowShape();
        new ShadowElement(8f, 0f, 1f, 1L, 2L, other, brush, brush, block).updateNode(shadowNode);
        assertSame(other, shadowNode.getShape());
        assertEquals(1, shadowNode.getLayerNode().getInvalidations());
        assertEquals(shadow, new ShadowElement(4f, 0f, 1f, 1L, 2L, shape, brush, brush, block));
        assertNotEquals(shadow, new ShadowElement(4f, 0f, 1f, 1L, 2L, other, brush, brush, block));

        // The host registers as its first delegate a NodeCallback pointing back at itself. Its
        // state starts as null, and setState stores the given LayoutInfo there.
        ContentHost host = new ContentHost((a, b) -> null);
        NodeCallback callback = (NodeCallback) host.delegates.get(0);
        assertSame(host, callback.owner);
        assertNull(host.state.value);
        LayoutInfo info = new LayoutInfo();
        host.setState(info);
        assertSame(info, host.state.value);
    }

    @Test
    public void storageContinuationAndDialogListenerHandOnTheirValues() {
        // putEntry marks the writer's state as loaded and stores the entry under its key.
        StorageWriter writer = new StorageWriter(new StorageConfig());
        StorageEntry entry = new StorageEntry();
        writer.putEntry("prices", entry);
        assertTrue(writer.state.isLoaded());
        assertSame(entry, writer.state.entries.get("prices"));

        // invokeSuspend given a plain result returns it unchanged and leaves stage negative.
        CoroutineStateMachine machine = new CoroutineStateMachine(result -> { });
        assertEquals("done", machine.invokeSuspend("done"));
        assertTrue(machine.stage < 0);

        List<Boolean> clicks = new ArrayList<>();
        // DialogOwner is used as a functional interface here. The listener is expected to pass
        // true to it on a click, even with a null dialog and button 0.
        DialogOwner owner = clicks::add;
        new WeakDialogClickListener(owner).onClick(null, 0);
        assertEquals(Collections.singletonList(true), clicks);
    }

    @Test
    public void screenViewsAndTransactionsAttachAsAsked() throws Exception {
        // Setting the group as an activity's content attaches it. idle then lets pending
        // main-thread work run before reflection reads the private listener info.
        ReactStateViewGroup group = new ReactStateViewGroup(new ThemedReactContext(app()));
        start(new android.content.Intent()).get().setContentView(group);
        idle();
        // The apply-window-insets listener is reached through View's private mListenerInfo. The
        // test expects it to be an InsetsListener bound back to the group.
        Object listenerInfo = field(View.class, "mListenerInfo").get(group);
        Object listener = field(listenerInfo.getClass(), "mOnApplyWindowInsetsListener").get(listenerInfo);
        assertSame(group, ((InsetsListener) listener).view);
        assertFalse(group.shouldDelayChildPressedState());

        // The fragment's screenKey becomes the back-stack name of the committed transaction.
        StackScreenFragment screen = new StackScreenFragment();
        screen.stackScreen = new StackScreen();
        screen.stackScreen.screenKey = "coin";
        TransactionManager manager = new TransactionManager();
        // With the flag true, perform commits one transaction. It allows reordering, is added to
        // the back stack, and records operations with commands 1 and then 8.
        new ScreenTransactionAction(screen, 5, true).perform(manager, new ActionContext());
        TransactionBuilder committed = manager.committed.get(0);
        assertEquals("coin", committed.backStackName);
        assertTrue(committed.reorderingAllowed && committed.addToBackStack);
        assertEquals(1, committed.operations.get(0).command);
        assertEquals(8, committed.operations.get(1).command);
        // With the fragment bound to a different manager than the one passed to perform, and the
        // flag false, perform throws IllegalStateException.
        screen.fragmentManager = new TransactionManager();
        assertThrows(IllegalStateException.class, () -> new ScreenTransactionAction(screen, 5, false).perform(manager, new ActionContext()));
    }

    /**
     * setAccessible is needed because getDeclaredField alone does not lift the access check on
     * private framework fields.
     */
    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Treats function as a suspend function in its JVM form: a Function2 taking the argument and a
     * continuation. runBlocking drives it to completion on the calling thread, so the result comes
     * back synchronously.
     */
    @SuppressWarnings("unchecked")
    private static Object runSuspend(Object function, Object argument) throws Exception {
        Function2<Object, Object, Object> call = (Function2<Object, Object, Object>) function;
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(argument, continuation));
    }

    @Test
    public void textSelectionCoroutineClassifiesSelectionsAndRunsFlings() throws Exception {
        // This stub classifier widens any request to characters 0..7 and labels the selection
        // bitcoin.
        TextClassifier widening = new TextClassifier() {
            @Override
            public TextSelection suggestSelection(TextSelection.Request request) {
                return new TextSelection.Builder(0, 7)
                        .setTextClassification(new TextClassification.Builder().setText("bitcoin").build()).build();
            }
        };
        SelectionClassifier classifier = new SelectionClassifier(null);
        // With the widening classifier the coroutine returns the widened range 0..7 and stores the
        // classification. With the no-op classifier it keeps the original 2..4 selection.
        assertEquals(range(0, 7), runSuspend(new TextSelectionCoroutine(range(2, 4), classifier, "bitcoin price"), widening));
        assertEquals("bitcoin", classifier.getClassificationState().getValue().getText());
        assertEquals(range(2, 4), runSuspend(new TextSelectionCoroutine(range(2, 4), classifier, "bitcoin price"), TextClassifier.NO_OP));
        // After the no-op run, the stored classification's text is tc.
        assertEquals("tc", classifier.getClassificationState().getValue().getText());

        // The fling callback returns half the velocity it is given.
        ScrollController controller = new ScrollController(ScrollAxis.Horizontal, true, (scope, velocity, continuation) -> velocity / 2);
        VelocityRef velocity = new VelocityRef(new Velocity(0f, 9f));
        // Packs the float bits of 8 and 2 into one long, the same way range packs ints. Fling
        // halves 8 to 4, which replaces the x of the 0, 9 velocity while y stays 9.
        long packed = ((long) Float.floatToIntBits(8f) << 32) | (Float.floatToIntBits(2f) & 0xFFFFFFFFL);
        runSuspend(new TextSelectionCoroutine(controller, velocity, packed), new ScrollSessionScope() { });
        assertEquals(new Velocity(4f, 9f), velocity.getValue());
    }

    @Test
    public void dispatchFunctionRunsTheBranchOfItsOpcode() {
        // DispatchFunction2 chooses its branch from the first constructor argument. Each call
        // below pairs an opcode with the receiver and argument that branch expects.
        ValueBox box = new ValueBox();
        Transform transform = new Transform();
        // Opcode 0 stores the transform on the box.
        new DispatchFunction2(0, (byte) 0).invoke(box, transform);
        assertSame(transform, box.transform);
        ViewState view = new ViewState();
        // On the same view state, opcode 7 sets the label and opcode 10 sets the resource id.
        new DispatchFunction2(7, (byte) 0).invoke(view, "BTC");
        new DispatchFunction2(10, (byte) 0).invoke(view, 12);
        assertEquals("BTC", view.label);
        assertEquals(Integer.valueOf(12), view.resId);

        Aggregator aggregator = new Aggregator();
        // Opcodes 2 through 5 drive the aggregator. After 1 is added, opcode 4 answers true for 2
        // and opcode 5 answers false for 9. Two calls of opcode 3 leave ordered as 3, 5 although 5
        // was added first.
        new DispatchFunction2(2, (byte) 0).invoke(aggregator, 1);
        assertEquals(true, new DispatchFunction2(4, (byte) 0).invoke(aggregator, 2));
        assertEquals(false, new DispatchFunction2(5, (byte) 0).invoke(aggregator, 9));
        new DispatchFunction2(3, (byte) 0).invoke(aggregator, 5);
        new DispatchFunction2(3, (byte) 0).invoke(aggregator, 3);
        assertEquals(Arrays.asList(3, 5), aggregator.ordered);
        // Opcode 6 on a scope entry holding a vertical observable value returns the scope's owner
        // paired with true.
        Scope scope = new Scope("owner");
        assertEquals(new Pair<>("owner", true),
                new DispatchFunction2(6, (byte) 0).invoke(null, new ScopeEntry(scope, new ObservableValue(Orientation.Vertical))));

        ThreadBoundElement bound = new ThreadBoundElement();
        // Opcode 11 takes a running count and an element. With count 0 and a ThreadBoundElement it
        // returns the element itself, with count 2 it returns 3, and with a plain Element it
        // returns the count unchanged.
        DispatchFunction2 count = new DispatchFunction2(11, (byte) 0);
        assertSame(bound, count.invoke(0, bound));
        assertEquals(3, count.invoke(2, bound));
        assertEquals(5, count.invoke(5, new Element()));
        // Opcode 12 keeps the first ThreadBoundElement found. An element already found wins,
        // otherwise a bound argument is taken, and with nothing found a plain Element yields null.
        DispatchFunction2 findOne = new DispatchFunction2(12, (byte) 0);
        assertSame(bound, findOne.invoke(bound, new Element()));
        assertSame(bound, findOne.invoke(null, bound));
        assertNull(findOne.invoke(null, new Element()));
        FrameLayout group = new FrameLayout(app());
        group.layout(0, 0, 10, 10);
        // Opcode 14 receives a hover-enter at 5, 5 inside the 10x10 group laid out above and
        // reports it as handled.
        assertEquals(true, new DispatchFunction2(14, (byte) 0).invoke(group, MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_ENTER, 5, 5, 0)));
        List<Object> called = new ArrayList<>();
        // Globals.callback is static, so it is reset in finally to keep later tests from seeing
        // it.
        Globals.callback = called::add;
        try {
            new DispatchFunction2(15, (byte) 0).invoke("x", kotlin.Unit.INSTANCE);
        } finally {
            Globals.callback = null;
        }
        assertEquals(Collections.singletonList("x"), called);
        // The one-argument constructor with 3 draws paywallBanner into the scope, unlike the
        // two-argument opcode 3 used on the aggregator.
        new DispatchFunction2(3).invoke(scope, null);
        assertEquals(Collections.singletonList("paywallBanner"), scope.drawn);
    }

    @Test
    public void coinPlaceholderDrawsTheBrandRowOrTheEmptyStateColumn() {
        // ComposeContextImpl records each emitted node as a text line and each group key as a
        // number, so the drawn tree is checked as strings.
        ComposeContextImpl row = new ComposeContextImpl(Collections.emptyMap());
        // Variant 0 with a symbol draws a Box first, then the logo Image, then the symbol text,
        // all inside one group.
        new CoinPlaceholderContent(0, "BTC", false).invoke(null, row, 0);
        assertTrue(row.emitted.toString(), row.emitted.get(0).startsWith("Box") && row.emitted.get(1).contains("Image logo"));
        assertTrue(row.emitted.toString(), row.emitted.stream().anyMatch(line -> line.startsWith("Text \"BTC\"")));
        assertEquals(Collections.singletonList(-2068520776), row.groups);

        // Variant 1 takes its text from a string resource, not the literal Add coins to track, and
        // needs the Android context from the composition locals. Given an empty map and the flag
        // false, it throws IllegalStateException.
        ComposeContextImpl column = new ComposeContextImpl(Collections.singletonMap(AndroidLocals.CONTEXT, app()));
        new CoinPlaceholderContent(1, null, true).invoke(null, column, 0);
        String drawn = String.join("\n", column.emitted);
        assertTrue(drawn, drawn.contains("Text \"" + app().getString(2131820980) + "\""));
        assertFalse(drawn, drawn.contains("Add coins to track"));
        assertTrue(drawn, drawn.contains("Icon coin 20"));
        assertTrue(drawn, drawn.contains("Box clip(18.0).background("));
        assertEquals(Collections.singletonList(-1330336237), column.groups);
        assertThrows(IllegalStateException.class,
                () -> new CoinPlaceholderContent(1, null, false).invoke(null, new ComposeContextImpl(Collections.emptyMap()), 0));
    }

    @Test
    public void wearSyncHelperByteAndPropertyHelpersAndTranslation() {
        // escapeBytes keeps printable ASCII and writes newline and quote as backslash escapes. Any
        // other byte becomes a three-digit octal escape, so 0xC3 becomes \303 and 1 becomes \001.
        assertEquals("a\\n\\\"\\303\\001", WearSyncHelper.escapeBytes(ByteString.copyFrom(new byte[] {'a', '\n', '"', (byte) 0xC3, 1})));
        // isLeadByte is true for ASCII and for 0xC3, but false for 0xBF, a UTF-8 continuation byte
        // of the form 10xxxxxx.
        assertTrue(WearSyncHelper.isLeadByte((byte) 'a'));
        assertTrue(WearSyncHelper.isLeadByte((byte) 0xC3));
        assertFalse(WearSyncHelper.isLeadByte((byte) 0xBF));
        assertEquals("35", WearSyncHelper.getSystemProperty("ro.build.version.sdk"));

        View target = new View(app());
        View inHierarchy = new View(app());
        Transition transition = new Transition();
        // With no position tag stored and start equal to end, animateTranslation only sets the end
        // translation and returns null.
        assertNull(WearSyncHelper.animateTranslation(target, new TransitionValues(inHierarchy), 0, 0, 3f, 4f, 3f, 4f, null, transition));
        assertEquals(3f, target.getTranslationX(), 0f);
        // With the int[] tag set and the view at 10, 20, the expected start translations are 43
        // and 44. That matches tag minus position plus the 3, 4 left on the view by the first
        // call: 50 - 10 + 3 and 60 - 20 + 4. An animator is returned, and one listener is added to
        // the transition.
        inHierarchy.setTag(R.id.itemView, new int[] {50, 60});
        ObjectAnimator animator = WearSyncHelper.animateTranslation(target, new TransitionValues(inHierarchy), 10, 20, 0f, 0f, 0f, 0f, null, transition);
        assertNotNull(animator);
        assertEquals(43f, target.getTranslationX(), 0f);
        assertEquals(44f, target.getTranslationY(), 0f);
        assertEquals(1, transition.listeners.size());
    }

    @Test
    public void reflectionHelpersMapParametersAndFindTheJavaSuperclassScope() throws Exception {
        // Uses the real descriptor of classificationFor so that mapPairs has genuine parameter
        // descriptors to rebuild.
        KFunctionImpl function = (KFunctionImpl) ReflectJvmMapping.getKotlinFunction(SelectionClassifier.class.getMethod(
                "classificationFor", CharSequence.class, long.class, TextClassification.class));
        FunctionDescriptor descriptor = (FunctionDescriptor) function.getDescriptor();
        List<ValueParameterDescriptor> old = descriptor.getValueParameters();
        // The two parameter types are listed in reverse order, and mapPairs pairs each new type
        // with the old parameter at the same position. So the first result keeps the name text,
        // takes the second parameter's type, and has the given descriptor as its owner.
        ArrayList<Object> swapped = new ArrayList<>(Arrays.asList(old.get(1).getType(), old.get(0).getType()));
        List<?> mapped = WearSyncHelper.mapPairs(swapped, old, descriptor);
        assertEquals(2, mapped.size());
        ValueParameterDescriptor first = (ValueParameterDescriptor) mapped.get(0);
        assertEquals("text", first.getName().asString());
        assertSame(old.get(1).getType(), first.getType());
        assertSame(descriptor, first.getContainingDeclaration());

        // getSuperclassScope returns a scope for ArrayList and null for ShadowShape.
        assertNotNull(WearSyncHelper.getSuperclassScope(((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(ArrayList.class)).getDescriptor()));
        assertNull(WearSyncHelper.getSuperclassScope(((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(ShadowShape.class)).getDescriptor()));
    }
}
