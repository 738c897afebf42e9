package mappers

/**
 * The mapper the search use cases are built with. The search result lists are mapped by
 * SearchResultMappingCollector, so no member of this class is called.
 */
class SearchResultMapper
