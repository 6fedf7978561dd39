/*
 * Runs a subclass's suspend work on the IO dispatcher and returns the outcome as an Either. Right
 * holds the result, Left holds any thrown Exception, and cancellation is rethrown rather than
 * wrapped.
 */
package com.evnoza.blocker.phone.security.domain.base

import com.evnoza.blocker.phone.security.domain.entity.Either
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase<in Params, out ResultType> {

    /**
     * Subclasses put their work here; invoke is the only caller shown, and it always runs this on
     * Dispatchers.IO.
     */
    protected abstract suspend fun executeOnBackground(params: Params): ResultType

    suspend operator fun invoke(params: Params): Either<Exception, ResultType> {
        return try {
            val result = withContext(Dispatchers.IO) {
                executeOnBackground(params)
            }
            Either.Right(result)
        } catch (error: Exception) {
            // Cancellation has to reach the caller instead of becoming a Left
            if (error is CancellationException) {
                throw error
            }
            Either.Left(error)
        }
    }
}
