/*
 * Has no members, so paging is called on the implementation class.
 */
package com.evnetra.welnezo.ui.search.paging

interface StorySearchPagingRepository {

}
