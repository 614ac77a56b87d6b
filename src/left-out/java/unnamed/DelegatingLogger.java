/*
 * Every logging and level-check call goes through getActiveLogger. That lets one instance be
 * handed out before a real logger exists and switch to it later once delegate is assigned. Until
 * then, calls go either to a no-op logger or to a QueuedLogger that shares logQueue and points
 * back to this instance. Identity is the name alone. The reflective lookup of a log(LogLevel)
 * method on the delegate is done once and cached in logMethod and logMethodAvailable.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * {@link Logger} that forwards to a delegate once one is set; until then it records into a queue.
 */
public final class DelegatingLogger implements Logger {

  public final String name;
  public QueuedLogger fallbackLogger;

  /** The queue handed to the recording logger. */
  public final Queue logQueue;

  /**
   * When true, messages logged before a delegate is set are dropped instead of queued.
   */
  public final boolean createdPostInitialization;
  /**
   * Volatile so that a delegate assigned on one thread is seen by calls made on other threads.
   */
  public volatile Logger delegate;

  // cached result of looking up the delegate's log method
  public Method logMethod;
  public Boolean logMethodAvailable;

  public DelegatingLogger(
      String name,
      LinkedBlockingQueue logQueue,
      boolean createdPostInitialization) {
    this.name = name;
    this.logQueue = logQueue;
    this.createdPostInitialization = createdPostInitialization;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DelegatingLogger that = (DelegatingLogger) o;

    // Loggers with the same name but different queues or delegates therefore compare equal,
    // consistent with hashCode.
    if (!name.equals(that.name)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public boolean isLoggable(int level) {
    return getActiveLogger().isLoggable(level);
  }

  @Override
  public boolean isTraceEnabled() {
    return getActiveLogger().isTraceEnabled();
  }

  @Override
  public boolean isDebugEnabled() {
    return getActiveLogger().isDebugEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return getActiveLogger().isInfoEnabled();
  }

  @Override
  public boolean isWarnEnabled() {
    return getActiveLogger().isWarnEnabled();
  }

  @Override
  public boolean isErrorEnabled() {
    return getActiveLogger().isErrorEnabled();
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public void trace(String message, Throwable t) {
    getActiveLogger().trace(message, t);
  }

  @Override
  public void debug(String message) {
    getActiveLogger().debug(message);
  }

  @Override
  public void info(String message) {
    getActiveLogger().info(message);
  }

  @Override
  public void warn(String message) {
    getActiveLogger().warn(message);
  }

  @Override
  public void error(String message, Throwable t) {
    getActiveLogger().error(message, t);
  }

  @Override
  public void fatal(String message) {
    getActiveLogger().fatal(message);
  }

  /**
   * Returns the delegate if set, a no-op logger when created after initialization,
   * otherwise a lazily created logger that records into the queue.
   */
  public Logger getActiveLogger() {
    if (delegate != null) {
      return delegate;
    }
    if (createdPostInitialization) {
      return NoopLoggerHolder.INSTANCE;
    }
    // Created on first need and then reused, so all pre-delegate messages from this logger reach
    // the same recorder.
    if (fallbackLogger == null) {
      Queue queue = this.logQueue;
      QueuedLogger recorder = new QueuedLogger();
      recorder.owner = this;
      recorder.name = name;
      recorder.queue = queue;
      fallbackLogger = recorder;
    }
    return fallbackLogger;
  }

  /**
   * Requires a non-null delegate, because the lookup calls delegate.getClass(). The answer is
   * cached after the first call, so assigning a different delegate later does not trigger a new
   * lookup.
   */
  public boolean isLogMethodAvailable() {
    Boolean available = this.logMethodAvailable;
    if (available != null) {
      return available;
    }
    try {
      this.logMethod = delegate.getClass().getMethod("log", LogLevel.class);
      this.logMethodAvailable = Boolean.TRUE;
    } catch (NoSuchMethodException e) {
      this.logMethodAvailable = Boolean.FALSE;
    }
    return this.logMethodAvailable;
  }
}
