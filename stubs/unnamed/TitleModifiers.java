// Stand-in for a semantics modifier that describes a control by its title.
package unnamed;

public final class TitleModifiers {
    public static ModifierChain of(String title, ComposeContext composer) {
        return title == null ? EmptyModifier.INSTANCE : EmptyModifier.INSTANCE.then("contentDescription(" + title + ")");
    }
}
