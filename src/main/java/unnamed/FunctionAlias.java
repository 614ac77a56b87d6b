/*
 * Adds no members; any implementation is a plain java.util.function.Function.
 */
package unnamed;

import java.util.function.Function;

public interface FunctionAlias extends Function {}
