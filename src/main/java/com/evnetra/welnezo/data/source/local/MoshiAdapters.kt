/*
 * Builds Moshi instances for two JSON shapes: prop maps, through PropMapAdapter, and the
 * polymorphic Statement hierarchy. Nothing is cached here. Each call creates a new Moshi with its
 * own adapter cache, so a caller that decodes often has to keep the returned instance.
 */
package com.evnetra.welnezo.data.source.local

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.utils.PropMapAdapter

object MoshiAdapters {
    /**
     * Only PropMapAdapter is added. Every other type goes through the adapters that Moshi resolves
     * by itself.
     */
    fun propMapAdapter(): Moshi = Moshi.Builder()
        .add(PropMapAdapter())
        .build()

    /**
     * Decoding reads the "statementType" field of each JSON object and picks the subclass
     * registered under that exact, case-sensitive label. For example,
     * {"statementType":"CharacterTalk"} becomes Statement.ChrTalk, but "characterTalk" or "BgmOn"
     * match nothing. Several labels differ from the class names: "MessageImage" is
     * ChrMessageImage, "BackgroundImage" is Background, and "CollectionDesc" is
     * CollectionImageDesc. A label that is not registered decodes to null, so lists of statements
     * can contain nulls. An object with no statementType field makes Moshi throw instead.
     * Registering the same label twice throws when the factory is built. Encoding writes the label
     * back and rejects any subclass that is not registered.
     */
    fun statementAdapter(): Moshi {
            return Moshi.Builder()
                .add(
                    PolymorphicJsonAdapterFactory.of(Statement::class.java, "statementType")
                        .withSubtype(Statement.Condition::class.java, "Condition")
                        .withSubtype(
                            Statement.Script::class.java,
                            "Script"
                        )
                        .withSubtype(Statement.MainChrTalk::class.java, "MainCharacterTalk")
                        .withSubtype(Statement.ChrTalk::class.java, "CharacterTalk")
                        .withSubtype(Statement.MainChrThink::class.java, "MainCharacterThink")
                        .withSubtype(Statement.ChrThink::class.java, "CharacterThink")
                        .withSubtype(
                            Statement.MainChrMessageImage::class.java,
                            "MainCharacterMessageImage"
                        )
                        .withSubtype(Statement.ChrMessageImage::class.java, "MessageImage")
                        .withSubtype(Statement.Place::class.java, "Place")
                        .withSubtype(Statement.Time::class.java, "Time")
                        .withSubtype(Statement.Choice::class.java, "Choice")
                        .withSubtype(Statement.ChoiceSaveProp::class.java, "ChoiceSaveProp")
                        .withSubtype(Statement.ChoiceToBlock::class.java, "ChoiceToBlock")
                        .withSubtype(Statement.ChoiceCharacter::class.java, "ChoiceCharacter")
                        .withSubtype(Statement.ToBlock::class.java, "ToBlock")
                        .withSubtype(Statement.Background::class.java, "BackgroundImage")
                        .withSubtype(Statement.EndingSummary::class.java, "EndingSummary")
                        .withSubtype(Statement.FinalEnding::class.java, "FinalEnding")
                        .withSubtype(Statement.CollectionImage::class.java, "CollectionImage")
                        .withSubtype(Statement.CollectionImageDesc::class.java, "CollectionDesc")
                        .withSubtype(Statement.SaveProp::class.java, "SaveProp")
                        .withSubtype(Statement.ChoiceUiThinking::class.java, "ChoiceUIThinking")
                        .withSubtype(Statement.Toast::class.java, "Toast")
                        .withSubtype(Statement.Vibration::class.java, "Vibration")
                        .withSubtype(Statement.SoundEffect::class.java, "SoundEffect")
                        .withSubtype(Statement.FullWidthImage::class.java, "FullWidthImage")
                        .withSubtype(Statement.FullScreenEffectOn::class.java, "FullScreenEffectOn")
                        .withSubtype(Statement.FullScreenEffectOff::class.java, "FullScreenEffectOff")
                        .withSubtype(Statement.BgmOn::class.java, "BGMon")
                        .withSubtype(Statement.BgmOff::class.java, "BGMoff")
                        .withSubtype(
                            Statement.AchievementEvent::class.java,
                            "AchievementEvent"
                        )
                        .withSubtype(Statement.UpdateItem::class.java, "UpdateItem")
                        .withSubtype(Statement.FullWidthText::class.java, "FullWidthText")
                        .withSubtype(
                            Statement.ChoiceIfSaveProp::class.java,
                            "ChoiceIfSaveProp"
                        )
                        .withSubtype(
                            Statement.ChoiceIfUpdateItem::class.java,
                            "ChoiceIfUpdateItem"
                        )
                        .withSubtype(
                            Statement.ChoiceIfAchievementEvent::class.java,
                            "ChoiceIfAchievementEvent"
                        )
                        .withSubtype(Statement.TTSCashing::class.java, "TTSCashing")
                        .withSubtype(Statement.CallRemoteScript::class.java, "CallRemoteScript")
                        .withSubtype(
                            Statement.FinishRemoteScript::class.java,
                            "FinishRemoteScript"
                        )
                        .withSubtype(Statement.Pause::class.java, "Pause")
                        // Unknown statement types decode to null.
                        .withDefaultValue(null)
                )
                .build()
        }
}
