/*
 * Two-argument callback over a ktor StringValuesBuilderImpl: kind 0 forwards the name and value
 * list to the builder's static b, and any other kind forwards them to a. The builder is always
 * passed first, and the callee's result is returned.
 */
package unnamed;

import io.ktor.util.StringValuesBuilderImpl;

import java.util.List;

public final class ValuesBuilderCallback implements Function2 {
   public final int kind;
   public final StringValuesBuilderImpl builder;

   public ValuesBuilderCallback(StringValuesBuilderImpl builder, int kind) {
      this.kind = kind;
      this.builder = builder;
   }

   @Override
   public final Object invoke(Object name, Object values) {
      switch (this.kind) {
         case 0:
            return StringValuesBuilderImpl.b(this.builder, (String) name, (List) values);
         default:
            return StringValuesBuilderImpl.a(this.builder, (String) name, (List) values);
      }
   }
}
