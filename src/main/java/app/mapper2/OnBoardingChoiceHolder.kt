/*
 * Holds an OnBoardingChoiceMapper reference and exposes it unchanged as mapper.
 */
package app.mapper2

class OnBoardingChoiceHolder(
    val mapper: OnBoardingChoiceMapper
)
