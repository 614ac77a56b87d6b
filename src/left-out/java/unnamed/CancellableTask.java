/*
 * Task contract: apply yields a TaskResult, alongside cancel, completion and applicability checks.
 */
package unnamed;

public interface CancellableTask {
    TaskResult apply();

    boolean isApplicable(TaggedTask taggedTask);

    void cancel();

    boolean isDone();
}
