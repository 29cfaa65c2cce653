// Stand-in for Expo's per-module event emitter: the entry, sink and runtime context it is bound to.
package unnamed;

public final class ModuleEventEmitter {
    public final ModuleEntry entry;
    public final EventSink sink;
    public final Object contextRef;

    public ModuleEventEmitter(ModuleEntry entry, EventSink sink, Object contextRef) {
        this.entry = entry;
        this.sink = sink;
        this.contextRef = contextRef;
    }
}
