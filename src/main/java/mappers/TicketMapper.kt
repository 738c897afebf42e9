package mappers

/**
 * The details screen's ticket mapper; the screen holds it and reads nothing from it yet.
 */
class TicketMapper
