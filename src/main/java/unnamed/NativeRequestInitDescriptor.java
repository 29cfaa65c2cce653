/*
 * Lets a generic record layer read and write the four properties of NativeRequestInit by integer
 * index: 0 credentials, 1 headers, 2 method, 3 redirect. getValue and setValue share this
 * numbering. The static initializer builds DESCRIPTOR, which gives each property its name,
 * visibility, Field annotation, type and the same index. One shared accessor instance serves all
 * four properties, so the numbering here must stay in step with the PropertyDescriptor indexes.
 */
package unnamed;

import expo.modules.fetch.NativeRequestCredentials;
import expo.modules.fetch.NativeRequestInit;
import expo.modules.fetch.NativeRequestRedirect;
import expo.modules.kotlin.records.Field;

import java.util.List;

import kotlin.Pair;

public final class NativeRequestInitDescriptor implements RecordAccessor {
   public static final RecordDescriptor DESCRIPTOR;

   @Override
   public Object getValue(int index, Object target) {
      // Each index is tested in turn, so 0 reaches the innermost else branch and 3 the deepest
      // inner check.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  // Any index other than 0 to 3 goes to Errors.invalidIndex; the null below is
                  // returned only if that call comes back normally.
                  Errors.invalidIndex(String.valueOf(index));
                  return null;
               } else {
                  // The cast is unchecked, so a target that is not a NativeRequestInit throws
                  // ClassCastException.
                  NativeRequestInit init = (NativeRequestInit) target;
                  return init.getRedirect();
               }
            } else {
               NativeRequestInit init = (NativeRequestInit) target;
               return init.getMethod();
            }
         } else {
            NativeRequestInit init = (NativeRequestInit) target;
            return init.getHeaders();
         }
      } else {
         NativeRequestInit init = (NativeRequestInit) target;
         return init.getCredentials();
      }
   }

   @Override
   public void setValue(int index, Object target, Object value) {
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  // An unknown index is reported and no field is written.
                  Errors.invalidIndex(String.valueOf(index));
               } else {
                  NativeRequestInit init = (NativeRequestInit) target;
                  // The value is cast before the assignment, so a value of the wrong type throws
                  // ClassCastException and leaves the field unchanged.
                  init.redirect = (NativeRequestRedirect) value;
               }
            } else {
               NativeRequestInit init = (NativeRequestInit) target;
               init.method = (String) value;
            }
         } else {
            NativeRequestInit init = (NativeRequestInit) target;
            // The raw List cast does not check element types, so the list is stored even if its
            // elements are not string pairs.
            init.headers = (List) value;
         }
      } else {
         NativeRequestInit init = (NativeRequestInit) target;
         init.credentials = (NativeRequestCredentials) value;
      }
   }

   // Describes the record's annotations and its four properties, indexed as in getValue/setValue.
   static {
      // This single instance is the accessor for every property descriptor below.
      NativeRequestInitDescriptor accessor = new NativeRequestInitDescriptor();
      NoArguments noArguments = NoArguments.INSTANCE;
      DESCRIPTOR = new RecordDescriptor(
         NativeRequestInit.class,
         new AnnotationEntry[]{new AnnotationEntry(RecordAnnotation.class, noArguments)},
         new PropertyDescriptor[]{
            new PropertyDescriptor("credentials", Visibility.PUBLIC, new AnnotationEntry[]{new AnnotationEntry(Field.class, noArguments)}, Types.of(NativeRequestCredentials.class, false, null), 0, accessor),
            new PropertyDescriptor(
               "headers",
               Visibility.PUBLIC,
               new AnnotationEntry[]{new AnnotationEntry(Field.class, noArguments)},
               Types.generic(
                  List.class,
                  false,
                  ArrayLists.asList(new TypeRef[]{Types.generic(Pair.class, false, ArrayLists.asList(new TypeRef[]{Types.STRING, Types.STRING}))})
               ),
               1,
               accessor
            ),
            new PropertyDescriptor("method", Visibility.PUBLIC, new AnnotationEntry[]{new AnnotationEntry(Field.class, noArguments)}, Types.STRING, 2, accessor),
            new PropertyDescriptor("redirect", Visibility.PUBLIC, new AnnotationEntry[]{new AnnotationEntry(Field.class, noArguments)}, Types.of(NativeRequestRedirect.class, false, null), 3, accessor)
         },
         new MemberFlag[]{new MemberFlag(1), new MemberFlag(1), new MemberFlag(1), new MemberFlag(1), new MemberFlag(1), new MemberFlag(1), new MemberFlag(1), new MemberFlag(1)}
      );
   }
}
