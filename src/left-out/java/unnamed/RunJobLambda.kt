/*
 * Runs one suspending step on owner.host: execute on primary when kind is 0, perform on secondary
 * otherwise. invoke builds a fresh instance through create and drives invokeSuspend, whose label
 * records whether the step has already been started, so a resume only checks the result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of two arguments shared by two call sites; [kind] selects which step of
 * [owner] is run.
 */
class RunJobLambda(
    val owner: StartupHolder,
    completion: Continuation2<*>?,
    val kind: Int
) : SuspendLambda2(2, completion), BinaryAction {
    /**
     * 0 before the step is started and 1 once it has been called; any other value is rejected.
     */
    var label: Int = 0

    /**
     * Returns a new instance with the same owner and kind, bound to completion; value is not used.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        return when (kind) {
            0 -> RunJobLambda(owner, completion, 0)
            else -> RunJobLambda(owner, completion, 1)
        }
    }

    /**
     * The scope argument is only cast and passed to create, which ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation2<*>
        val lambda: RunJobLambda = when (kind) {
            0 -> create(scope, completion) as RunJobLambda
            else -> create(scope, completion) as RunJobLambda
        }
        return lambda.invokeSuspend(Unit)
    }

    /**
     * Returns COROUTINE_SUSPENDED if the step suspends. It returns Unit once the step finishes
     * directly, or after a resume with a successful result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        if (owner.host.primary.execute(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        if (owner.host.secondary.perform(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
        return Unit
    }
}
