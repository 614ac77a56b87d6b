/*
 * Root-cause exception whose message is prefixed with "<missing root>:" and whose options are
 * always merged with CommonErrors.MISSING_ROOT. It has two forms. One is built directly from an
 * id, a message and an underlying cause. The other is chained from a parent RootCause and takes
 * over that parent's cause.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootException
    extends BaseRootException
    implements RootCause {

  public final Exception cause;
  public final boolean allowMissingRoot;

  public MissingRootException(UUID id, String causeId, String rawMessage,
                          ErrorOptions options, Exception cause,
                          ExceptionMeta meta) {
    super("<missing root>:".concat(rawMessage), id, causeId,
        ErrorOptions.merge(options, CommonErrors.MISSING_ROOT),
        meta);
    this.cause = cause;
    // The directly built form never allows a missing root itself, so whether its children allow
    // one depends only on the inherit flag.
    this.allowMissingRoot = false;
  }

  public MissingRootException(String causeId, RootCause cause,
                          ErrorOptions options, boolean allowMissingRoot,
                          ExceptionMeta meta) {
    super("<missing root>:".concat(causeId), (ParentRoot) cause,
        ErrorOptions.merge(options, CommonErrors.MISSING_ROOT),
        meta);
    this.cause = cause.getCause();
    this.allowMissingRoot = allowMissingRoot;
  }

  @Override
  public final ErrorOptions getDefaultOptions() {
    return CommonErrors.DEFAULT;
  }

  @Override
  public final Exception getCause() {
    return this.cause;
  }

  @Override
  public final RootResult newChild(String causeId, ErrorOptions options, ExceptionMeta meta) {
    AtomicReference current = Diagnostics.current;
    return this.newChildInternal(causeId, options, true, meta);
  }

  @Override
  public final MissingRootException newChildInternal(String causeId, ErrorOptions options, boolean inherit, ExceptionMeta meta) {
    boolean missingRoot = this.allowMissingRoot;
    if (inherit && !missingRoot) {
      AtomicReference current = Diagnostics.current;
    }
    // This evaluates to inherit || missingRoot, so once a node allows a missing root, every
    // descendant does too. newChild always passes true, so children made through it always allow
    // one.
    boolean childAllowsMissingRoot = inherit && !missingRoot || missingRoot;
    return new MissingRootException(causeId, this, options, childAllowsMissingRoot, meta);
  }
}
