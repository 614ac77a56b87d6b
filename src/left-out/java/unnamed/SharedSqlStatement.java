/*
 * Reuses one compiled SQL statement across calls, guarded by an in-use flag. Callers must pair
 * each acquire with a release. Otherwise the flag stays set and every later acquire compiles a new
 * statement.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqlStatement {
    public volatile SqlStatement cachedStatement;
    public final SqlDatabase database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public abstract String createQuery();

    public SharedSqlStatement(SqlDatabase database) {
        this.database = database;
    }

    // Hands out the cached statement unless another caller holds it; then compiles a fresh one.
    public final SqlStatement acquire() {
        database.assertNotMainThread();
        SqlStatement statement;
        if (inUse.compareAndSet(false, true)) {
            if (cachedStatement == null) {
                String query = createQuery();
                cachedStatement = database.compileStatement(query);
            }
            statement = cachedStatement;
        } else {
            String query = createQuery();
            statement = database.compileStatement(query);
        }

        return statement;
    }

    /**
     * Only the cached statement clears the flag. Extra statements compiled while the cached one
     * was busy are ignored here.
     */
    public final void release(SqlStatement statement) {
        if (statement == cachedStatement) {
            inUse.set(false);
        }
    }
}
