/*
 * Exposes the modifiers list of SearchBarProps through an index-based accessor and publishes a
 * static descriptor that names the property, gives its type and attaches an accessor instance.
 * Index 0 is the only index handled. For any other index, both methods pass the index as text to
 * Errors.reportInvalidIndex, and getProperty then returns null.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.SearchBarProps;

import java.util.List;
import java.util.Map;

/* Property accessor for SearchBarProps (modifiers only) */
public final class SearchBarPropsDescriptor implements PropertyAccessor {
  public static final ClassDescriptor descriptor;

  public Object getProperty(int index, Object obj) {
    if (index == 0) {
      SearchBarProps props = (SearchBarProps) obj;

      return props.getModifiers();
    }

    Errors.reportInvalidIndex(String.valueOf(index));

    return null;
  }

  public void setProperty(int index, Object obj, Object value) {
    if (index == 0) {
      SearchBarProps props = (SearchBarProps) obj;

      // The cast to List does not check the element types.
      props.modifiers = (List) value;

      return;
    }

    Errors.reportInvalidIndex(String.valueOf(index));
  }

  static {
    // Declares the type as a List of Maps from String to Dynamic; the property index 0 matches the
    // branch in getProperty and setProperty.
    descriptor =
      new ClassDescriptor(
        SearchBarProps.class,
        new TypeMapping[] { new TypeMapping(ModifierMarker.class, EmptyMapping.INSTANCE) },
        new PropertyDescriptor[] {
          new PropertyDescriptor(
            "modifiers",
            Visibility.PUBLIC,
            Constants.NO_SUPER_TYPES,
            TypeFactory.createParameterized(
              List.class,
              false,
              ListUtils.toList(
                TypeFactory.createParameterized(
                  Map.class,
                  false,
                  ListUtils.toList(TypeFactory.STRING_TYPE, TypeFactory.create(Dynamic.class, false, null))
                )
              )
            ),
            0,
            new SearchBarPropsDescriptor()
          )
        },
        new ParamSpec[] {
          new ParamSpec(1),
          new ParamSpec(1),
          new ParamSpec(1),
          new ParamSpec(1),
          new ParamSpec(1)
        }
      );
  }
}
