package app.story.state

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import app.request2.StepParams
import com.evnetra.app.core.utils.removeQuotes
import util.toIntSafe
import timber.log.Timber

class ChoiceApplier(
    private val jsCalculator: PlayDataEvaluator
) {
    fun applyChoice(
        choiceParam: StepParams.Param,
        playData: PlayData
    ): PlayData {
        var result = playData
        // Props apply in order on the running result, so a CALCULATE prop sees values set by
        // earlier props. Names are trimmed here only; direct calls to applyProp are not trimmed.
        choiceParam.props?.forEach { item ->
            val name = item.name.trim()
            Timber.d(name + ", " + item.value)
            result = applyProp(name, item.value, item.op, result)
        }
        return result
    }

    fun applyProp(
        propName: String,
        propValue: String,
        propOp: String,
        playData: PlayData
    ): PlayData {
        val mutableProps = playData.props.toMutableMap()
        // A blank name or value, or an unknown op, leaves the props unchanged.
        if (propName.isNotBlank() && propValue.isNotBlank()) {
            when (propOp) {
                "INCREASE_NUMBER" -> {
                    // All spaces are removed before parsing, so " 1 2 " becomes 12 and "- 3"
                    // becomes -3.
                    mutableProps[propName] = playData.props[propName].toIntSafe() + propValue.trim().replace(" ", "").toIntSafe()
                }
                "SET_NUMBER" -> {
                    mutableProps[propName] = try {
                        propValue.trim().replace(" ", "").replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        propValue.trim().replace(" ", "").toIntOrNull() ?: 0
                    }
                }
                "SET_TEXT" -> {
                    // Text is stored untouched, keeping its spaces and quotes.
                    mutableProps[propName] = propValue
                }
                "CALCULATE" -> {
                    // The expression is evaluated against playData as it was before this prop.
                    mutableProps[propName] = jsCalculator.evaluateInt(propValue.trim().replace(" ", ""), playData)
                }
            }
        }
        return playData.copy(props = mutableProps)
    }

    companion object {
        fun withUserChoice(
            choiceName: String,
            userChoice: String,
            playData: PlayData
        ): PlayData {
            val mutableProps = playData.props.toMutableMap()
            // The escaped \$ yields a literal dollar sign, so choice "c1" is keyed
            // "_$_userChoice_c1". A later choice with the same name overwrites it.
            mutableProps["_\$_userChoice_$choiceName"] = userChoice
            return playData.copy(props = mutableProps)
        }

        fun withUserChoiceInputText(
            choiceName: String,
            inputText: String?,
            playData: PlayData
        ): PlayData {
            val mutableProps = playData.props.toMutableMap()
            mutableProps["_\$_userChoiceInputText_$choiceName"] =
                inputText.orEmpty().removeQuotes()
            return playData.copy(props = mutableProps)
        }
    }
}
