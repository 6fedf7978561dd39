package com.evnoza.blocker.phone.security.domain.base

import com.evnoza.blocker.phone.security.domain.entity.Either
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UiUseCase<in Params, out ResultType> {

    /**
     * Always runs executeOnUi on Main and hands back failures as Either.Left instead of throwing
     * them.
     */
    open suspend operator fun invoke(params: Params): Either<Exception, ResultType> = try {
        Either.Right(withContext(Dispatchers.Main) { executeOnUi(params) })
    } catch (exception: Exception) {
        // Cancellation is thrown again so coroutine cancellation still spreads to the caller.
        if (exception is CancellationException) throw exception
        Either.Left(exception)
    }

    /**
     * Override this to set the code to be executed. This suspended function was designed
     * to be run in a coroutine that runs in the Dispatchers.Main.
     */
    protected abstract suspend fun executeOnUi(params: Params): ResultType

}
