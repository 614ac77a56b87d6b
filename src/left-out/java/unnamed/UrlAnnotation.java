/*
 * Holds a link target made of a URL and an optional style, with value equality over both fields.
 */
package unnamed;

public final class UrlAnnotation extends LinkTarget {
   public final String url;
   public final LinkStyles style;

   public UrlAnnotation(String url, LinkStyles style) {
      this.url = url;
      this.style = style;
   }

   @Override
   public final LinkStyles getStyle() {
      return this.style;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UrlAnnotation)) {
         return false;
      } else {
         UrlAnnotation that = (UrlAnnotation) other;
         if (!Checks.areEqual(this.url, that.url)) {
            return false;
         } else if (!Checks.areEqual(this.style, that.style)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Multiplies by 31 twice to mix the fields. A null style adds 0, so instances with null
      // styles and equal URLs hash alike.
      int result = this.url.hashCode() * 31;
      LinkStyles style = this.style;
      return (result + (style != null ? style.hashCode() : 0)) * 31;
   }

   @Override
   public final String toString() {
      // The text form shows only the URL, not the style.
      return TextConcat.join("LinkAnnotation.Url(url=", this.url, ")");
   }
}
