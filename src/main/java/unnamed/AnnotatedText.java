/*
 * Immutable CharSequence that wraps text together with a selection, an optional composition range,
 * an optional annotation pairing a value with a range, span and paragraph lists, and a style.
 * Character access, length, slicing and toString go to the wrapped text. equals and hashCode also
 * use the ranges, annotation, spans and style, but leave out the paragraph list. The constructor
 * unwraps a nested AnnotatedText to its inner text and passes each range through
 * RangeUtils.coerceIn with the text length.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;

/* Char sequence carrying selection, composition and annotation ranges */
public final class AnnotatedText implements CharSequence {
  public final CharSequence text;
  public final long selection;
  public final PackedTextRange composition;
  public final Pair annotation;
  public final List spanList;
  public final List paragraphList;
  public final TextAttributes style;

  @Override
  public char charAt(int index) {
    return text.charAt(index);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other == null || AnnotatedText.class != other.getClass()) {
      return false;
    }

    if (!PackedTextRange.areEqual(selection, ((AnnotatedText) other).selection)) {
      return false;
    }

    if (!ObjectUtils.equals(composition, ((AnnotatedText) other).composition)) {
      return false;
    }

    if (!ObjectUtils.equals(annotation, ((AnnotatedText) other).annotation)) {
      return false;
    }

    if (!ObjectUtils.equals(spanList, ((AnnotatedText) other).spanList)) {
      return false;
    }

    // Text is checked last, through CharSequenceUtils.contentEquals, after the cheaper field
    // comparisons.
    if (!CharSequenceUtils.contentEquals(text, ((AnnotatedText) other).text)) {
      return false;
    }

    return ObjectUtils.equals(style, ((AnnotatedText) other).style);
  }

  public int hashCode() {
    // Folds the fields in the order text, selection, composition, annotation, spans, style,
    // multiplying by 31 between steps; a null optional field adds 0.
    int result = text.hashCode() * 31;

    result = HashUtils.combine(result, 31, selection);

    // Composition is hashed by its packed long value.
    result =
      (
        result +
        (
          composition == null ?
            0 :
            Long.hashCode(composition.packedValue)
        )
      ) * 31;

    result =
      (
        result +
        (
          annotation == null ?
            0 :
            annotation.hashCode()
        )
      ) * 31;

    result = (result + (spanList == null ? 0 : spanList.hashCode())) * 31;

    return result + (style == null ? 0 : style.hashCode());
  }

  @Override
  public int length() {
    return text.length();
  }

  @Override
  public CharSequence subSequence(int startIndex, int endIndex) {
    return text.subSequence(startIndex, endIndex);
  }

  public String toString() {
    return text.toString();
  }

  /**
   * Bits 1 and 2 of the mask have no effect here, so text and selection are always used as given;
   * for example, mask 0x18 (8 plus 0x10) drops the annotation and spans but keeps composition and
   * style.
   */
  public AnnotatedText(CharSequence text, long selection, PackedTextRange composition, Pair annotation, List spans, List paragraphs, TextAttributes style, int defaultsMask) {
    // Each set bit in defaultsMask replaces the matching optional argument with null
    if ((defaultsMask & 4) != 0) {
      composition = null;
    }
    if ((defaultsMask & 8) != 0) {
      annotation = null;
    }
    if ((defaultsMask & 0x10) != 0) {
      spans = null;
    }
    if ((defaultsMask & 0x20) != 0) {
      paragraphs = null;
    }
    if ((defaultsMask & 0x40) != 0) {
      style = null;
    }

    this.spanList = spans;
    this.paragraphList = paragraphs;
    this.style = style;

    // Unwrapping means nested wrappers never chain their delegation.
    this.text = text instanceof AnnotatedText ? ((AnnotatedText) text).text : text;

    // Uses the argument's length, which matches the unwrapped text because AnnotatedText reports
    // its inner text's length.
    this.selection = RangeUtils.coerceIn(text.length(), selection);

    this.composition =
      composition != null ?
        new PackedTextRange(RangeUtils.coerceIn(text.length(), composition.packedValue)) :
        null;

    if (annotation != null) {
      // Only the annotation's range is coerced and its first value is kept; a second value that is
      // not a PackedTextRange fails the cast.
      PackedTextRange annotationRange = new PackedTextRange(RangeUtils.coerceIn(text.length(), ((PackedTextRange) annotation.getSecond()).packedValue));

      annotation = new Pair(annotation.getFirst(), annotationRange);
    }

    // Assigned after the rebuild, so the field holds the pair with the coerced range.
    this.annotation = annotation;
  }
}
