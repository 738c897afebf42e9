/*
 * Chooses which form of a Korean particle mark such as [[이/가]] follows a piece of text. The first
 * form is chosen after a final consonant and the second otherwise. The sound is judged by the
 * Hangul code point, by English spelling rules, or by a fixed list of digits.
 */
package com.evnetra.app.core.utils

object KoreanParticle {
    /**
     * Matches "[[", then a run of characters other than ']', then "]]", so a mark cannot itself
     * contain ']'.
     */
    val linkPattern = Regex("\\[\\[[^\\]\\]]*\\]\\]")
    val sonorantEndings = listOf("l", "m", "n", "r")
    val finalConsonants = listOf(
        "ck",
        "mb",
        "le",
        "me",
        "ne",
        "ng",
        "mn",
        "l",
        "m",
        "n",
        "r",
        "b",
        "k",
        "c",
        "p",
        "t"
    )
    val vowelEndDigits = listOf("0", "1", "3", "6", "7", "8")

    // prefix: 조사가 붙는 글자
    // particle: [[이/가]], [[와/과]], [[아/야]] 등의 표기
    fun choosePostposition(prefix: String, particle: String): String {
        // A blank prefix returns an empty string, which drops both the mark and the character
        // before it.
        if (prefix.isBlank()) {
            return ""
        }

        // 음절의 끝에 있는 글자
        val lastCharacter = prefix.last()

        // 조사이므로 /를 기준으로 앞 뒤가 붙는다.
        val tokens = particle.substring(2, particle.length - 2).split("/")

        // 조사의 형태
        val which =
            // 한글이라면...
            if (lastCharacter.code in 0xAC00..0xD7A3) {
                // Each Hangul syllable block cycles through 28 final-consonant slots, and slot 0
                // means no final, so "사과" with [[이/가]] selects "가".
                if ((lastCharacter.code - 0xAC00) % 28 > 0) 0 else 1 // 받침이 있으면 0, 없으면 1
            } else {
                // 한글이 아니라면...
                val lowerLastCharacter = lastCharacter.lowercaseChar()
                if (lowerLastCharacter in 'a'..'z') {
                    // 영문이라면... 마지막 단어
                    val lastWord = prefix.substringAfterLast(' ', prefix)

                    // 영문의 경우 발음으로 처리한다.
                    if (lastWord.length > 2 && lastWord[lastWord.length - 2] in 'a'..'z') {
                        // Words longer than two characters whose second-to-last character is
                        // lowercase are checked against the consonant endings, so "book" takes
                        // index 0 and "tree" index 1.
                        if (finalConsonants.any { lastWord.endsWith(it, ignoreCase = true) }) 0 else 1
                    } else {
                        // Shorter words, and words with a non-lowercase second-to-last character,
                        // take index 0 only when they end in l, m, n or r.
                        if (sonorantEndings.any { lastWord.endsWith(it, ignoreCase = true) }) 0 else 1
                    }
                } else if (lastCharacter in '0'..'9') {
                    // 숫자라면...
                    if (vowelEndDigits.any { prefix.endsWith(it) }) 0 else 1
                } else {
                    1
                }
            }

        // A missing token yields an empty suffix, and any hyphen inside a token is removed.
        val suffix = (tokens.getOrElse(which) { "" }).replace("-", "")

        // The last character comes back with the suffix because fixPostpositions replaces that
        // character together with its mark.
        return "$lastCharacter$suffix"
    }
}
