package com.evnoza.blocker.phone.security.domain.entity

sealed class Either<out L : Any?, out R : Any?> {

    data class Left<out L : Any?>(val a: L) : Either<L, Nothing>()
    data class Right<out R : Any?>(val b: R) : Either<Nothing, R>()

    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>

    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * Right is handled by fnR and Left by fnL; the result is untyped, so callers must cast it.
     */
    fun fold(fnR: (R) -> Any?, fnL: (L) -> Any?): Any? {
        return when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
    }
}

/**
 * The value of a Right; a Left, or no result at all, gives [default].
 */
fun <R> Either<*, R>?.getOrElse(default: R): R = if (this is Either.Right) b else default

fun <R> Either<*, R>.getOrNull(): R? = if (this is Either.Right) b else null

/**
 * The value of a Right; a Left throws its error.
 */
fun <R> Either<Throwable, R>.getOrThrow(): R = when (this) {
    is Either.Left -> throw a
    is Either.Right -> b
}
