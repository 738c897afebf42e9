package mappers

/**
 * The mapper the server-check use case is built with. The check reads the global config's entries
 * itself, so no member of this class is called.
 */
class SpServerStatusMapper
