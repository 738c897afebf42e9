package app.mapper2

/**
 * The details screen's ending-rate level mapping; the screen holds it and reads nothing from it yet.
 */
class EndingRateRangeLevelMapping
