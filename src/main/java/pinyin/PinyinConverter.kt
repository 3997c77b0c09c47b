package pinyin

import android.icu.text.Transliterator

/**
 * Pinyin readings of a Chinese character, through the platform's ICU transliterator.
 */
object PinyinConverter {

    private val transliterator: Transliterator by lazy {
        Transliterator.getInstance("Han-Latin; Latin-ASCII")
    }

    fun getPinyin(char: Char): Array<String> {
        val pinyin = transliterator.transliterate(char.toString())
        return if (pinyin.isEmpty() || pinyin == char.toString()) emptyArray() else arrayOf(pinyin)
    }
}
