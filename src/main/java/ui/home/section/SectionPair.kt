/*
 * Holds a genre info mapper and a home cover mapper as read-only properties.
 */
package ui.home.section

import app.mapper2.GenreInfoMapper
import app.mapper2.HomeCoverMapper

class SectionPair(val genreMapper: GenreInfoMapper, val storyCoverMapper: HomeCoverMapper)
