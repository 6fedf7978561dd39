/*
 * Base for streaming use cases: subclasses build a Flow, and invoke turns it into a Flow of
 * Either.
 */
package com.evnoza.blocker.phone.security.domain.base

import com.evnoza.blocker.phone.security.domain.entity.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

abstract class FlowUseCase<in Params : Any, ResultType> {

    /**
     * flowOn moves only the subclass flow onto Dispatchers.IO; each value becomes Right, and an
     * upstream exception is emitted as a final Left.
     */
    @Suppress("UNCHECKED_CAST")
    open operator fun invoke(params: Params): Flow<Either<Exception, ResultType>> = executeOnBackground(params)
        .flowOn(Dispatchers.IO)
        .mapLatest { Either.Right(it) as Either<Exception, ResultType> }
        .catch { cause -> emit(Either.Left(cause) as Either<Exception, ResultType>) }

    protected abstract fun executeOnBackground(params: Params): Flow<ResultType>

}
