/*
 * Script builtin require(name): evaluates its single argument to a string and returns the cached
 * builtin for that name, or creates one from the registry's factories. Unknown names yield
 * UNDEFINED.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends BuiltinFunction {
   public final ApiRegistry apiProvider;
   public final HashMap registeredApis = new HashMap();

   public RequireFunction(ApiRegistry apiProvider) {
      super("require");
      this.apiProvider = apiProvider;
   }

   @Override
   public final ScriptValue call(HookHolder hooks, List args) {
      // Rejects calls that do not pass exactly one argument.
      ArgChecks.requireCount("require", 1, args);
      String name = ((TypedHolder)hooks.evaluator).resolveExpression(hooks, (ScriptValue)args.get(0)).asString();
      HashMap cache = this.registeredApis;
      if (cache.containsKey(name)) {
         return (ScriptValue)cache.get(name);
      } else {
         HashMap factories = (HashMap)this.apiProvider.factories;
         ScriptValue api;
         if (factories.containsKey(name)) {
            Callable factory = (Callable)factories.get(name);
            try {
               api = (ScriptValue)factory.call();
            } catch (Exception e) {
               // A failing factory becomes an IllegalState error that names the API.
               Preconditions.throwIllegalState("Failed to create API implementation: ".concat(String.valueOf(name)));
               return null;
            }
         } else {
            api = ScriptValue.UNDEFINED;
         }

         // Only BuiltinFunction results are cached, so other values, including UNDEFINED, are
         // resolved again on each call.
         if (api instanceof BuiltinFunction) {
            cache.put(name, (BuiltinFunction)api);
         }

         return api;
      }
   }
}
