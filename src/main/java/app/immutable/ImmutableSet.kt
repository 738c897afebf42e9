/*
 * Declares a read-only set type that adds no members of its own.
 */
package app.immutable

interface ImmutableSet<out E> : Set<E>, Collection<E>
