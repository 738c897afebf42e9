/*
 * Provides text and layout helpers for templated Korean story text. fillTemplate and
 * replaceNameTags substitute "{{...}}" macros with names, attributes and item values.
 * fixPostpositions then resolves [[a/b]] particle marks through KoreanParticle. The remaining
 * functions format numbers, clean input and convert dp to pixels.
 */
package com.evnetra.app.core.utils

import android.content.Context
import android.util.TypedValue

/**
 * Reversing the string lets commas go after every third digit from the right. The check for '-'
 * keeps -123 from becoming "-,123", while -1234 becomes "-1,234".
 */
fun Int.addThousandSeparators(): String {
    // 뒤에서부터 세 자리마다 구분자를 넣기 위해 뒤집는다.
    val str = this.toString().reversed()
    val sb = StringBuilder()
    for (i in str.indices) {
        if (i != 0 && i % 3 == 0 && str[i] != '-') {
            sb.append(",")
        }
        sb.append(str[i])
    }
    return sb.toString().reversed()
}

/**
 * applyDimension returns a float, and toInt truncates it toward zero.
 */
fun Int.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()

fun Context.floatDpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    ).toInt()
}

/**
 * Any string of 15 or more characters keeps its first 15 characters and gains "...".
 */
fun String.truncateWithEllipsis(): String =
    if (this.length > 14) "${this.substring(0, 15)}..." else this

// 입력값 무해화
fun String.sanitizeInput(): String {
    return try {
        // Text that parses as an Int comes back in canonical form, so "007" becomes "7".
        this.toInt().toString()
    } catch (error: NumberFormatException) {
        // Keeps Hangul syllables, ASCII letters, digits, underscores and whitespace, then removes
        // only spaces, so tabs and newlines remain.
        this.replace("[^가-힣xfe0-9a-zA-Z\\s_]".toRegex(), "").replace(" ", "")
    }
}

fun String.removeQuotes(): String {
    return this.replace("\'", "").replace("\"", "")
}

/**
 * Scans left to right and copies the literal text between "{{" and "}}". Each macro is replaced:
 * 이름 and 성 take the main name parts, 속성:key and 아이템:key take values from props and items, and
 * name:이름 or name:성 look the name up in names.
 */
fun String.fillTemplate(
    mainName: Pair<String, String>,
    names: Map<String, Pair<String, String>>?,
    props: Map<String, Any?>,
    items: Map<String, Any?>
): String {
    var src = this
    var dest = ""

    while (src.isNotEmpty()) {
        // 다음 매크로의 시작점을 찾는다.
        val start = src.indexOf("{{")
        if (start < 0) {
            dest += src
            break
        }

        // 현재 위치 전 까지만 복사
        dest += src.substring(0, start)

        // 앞에 복사한 부분을 지우고 새로 잡는다.
        src = src.substring(start)

        // 인식할 수 없는 포멧
        if (src.isEmpty()) break

        // 다음 매크로의 끝점을 찾는다.
        val end = src.indexOf("}}")
        // The end is measured from the "{{" start, so a missing "}}" or an empty "{{}}" copies the
        // rest of the text verbatim and stops.
        if (end <= 2) {    // 없거나 문법이 어긋났다.
            dest += src
            break
        }

        // 매크로 지시문 추출
        val macro = src.substring(2, end)

        // 이름과 성
        if (macro == "이름") {
            dest += mainName.first
        } else if (macro == "성") {
            dest += mainName.second
        } else {
            val tokens = macro.split(":")

            val subject = tokens.getOrNull(0)
            val verb = tokens.getOrNull(1)

            // 동작에 따른 치환
            if (subject == "속성") {
                // An absent or null value prints "0", so "{{속성:힘}}" with 힘 set to 3 gives "3".
                dest += props[verb] ?: "0"
            } else if (subject == "아이템") {
                dest += items[verb] ?: "0"
            } else {
                // 다른 대상
                if (names != null) {
                    // An unknown name or verb appends nothing, so the macro disappears.
                    val name = names[subject]
                    name?.also {
                        if (verb == "이름") {
                            dest += it.first ?: subject ?: ""
                        } else if (verb == "성") {
                            dest += it.second ?: ""
                        }
                    }
                }
            }
        }

        // 문장 끝으로...
        src = src.substring(end + 2)
    }

    return dest
}

/**
 * Does a plain string replacement of known name tags instead of a scan.
 */
fun String.replaceNameTags(
    mainName: Pair<String, String>,
    names: LinkedHashMap<String, Pair<String, String>>?
): String {
    // 주인공 이름 치환
    var target = this
        .replace("{{이름}}", mainName.first)
        .replace("{{성}}", mainName.second)

    // 다른 인물들 이름 치환
    if (names != null && names.isNotEmpty()) {
        for (entry in names) {
            target = target
                .replace("{{" + entry.key + ":이름" + "}}", entry.value.first ?: entry.key)
                .replace("{{" + entry.key + ":성" + "}}", entry.value.second ?: "")
        }
    }

    // 매칭되지 않는 태그들 치환
    target = target
        .replace(
            "{{",
            ""
        )
        .replace(":이름}}", "")

    return target
}

/**
 * Each mark is resolved from the full text before it, and every occurrence of that character plus
 * mark is replaced. For example, "사과[[이/가]] 있다" becomes "사과가 있다".
 */
fun String.fixPostpositions(): String {
    // 조사 표기 검색
    val matches = KoreanParticle.linkPattern.findAll(this)
    val replacements = ArrayList<Pair<String, String>>()
    // Any failure returns the original text unchanged, such as a mark at index 0, where start - 1
    // is out of range.
    try {
        for (m in matches) {
            // 조사 표기의 시작 위치
            val start = m.range.first

            // 조사 표기 앞까지의 문장
            val prefix = this.substring(0, start)

            // 조사가 붙는 글자
            val subject = this[start - 1]

            // 조사 추출
            val particle = m.value

            // 적합한 조사를 선택함
            val selected = KoreanParticle.choosePostposition(prefix, particle)

            // 치환할 내용
            replacements.add(Pair("$subject$particle", selected))
        }

        // 결과 처리
        var result = this
        for (pair in replacements) {
            result = result.replace(pair.first, pair.second)
        }
        return result
    } catch (t: Throwable) {
        // 오류가 발생할 경우 원문을 그대로 반환
        return this
    }
}

/**
 * JvmName avoids a clash with the extension Context.floatDpToPx, which compiles to the same JVM
 * signature.
 */
@JvmName("floatDpToPxOf")
fun floatDpToPx(context: Context, dp: Float): Int = context.floatDpToPx(dp)

fun dpToPx(context: Context, dp: Float): Int = context.floatDpToPx(dp)

fun dpToPx(dp: Float, context: Context): Int = context.floatDpToPx(dp)

/**
 * JvmName avoids a clash with Int.dpToPx(context), which compiles to the same JVM signature.
 */
@JvmName("intDpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = context.floatDpToPx(dp.toFloat())
