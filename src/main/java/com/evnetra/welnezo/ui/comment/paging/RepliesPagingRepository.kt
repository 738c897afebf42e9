/*
 * Empty type that RepliesPagingRepositoryImpl implements; it declares no members.
 */
package com.evnetra.welnezo.ui.comment.paging

interface RepliesPagingRepository {
}
