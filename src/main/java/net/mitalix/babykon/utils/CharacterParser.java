/*
 * Keeps one eagerly built instance with one shared pinyin format, set in the private constructor
 * to no tones and v for ü. getSelling converts the whole string with PinyinHelper, joins syllables
 * with no separator, keeps non-Chinese characters because of the true flag, and lower-cases the
 * result.
 */
package net.mitalix.babykon.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin without tones (ü as v), lower case; other characters are
 * kept, lower-cased. Example: "张三Ab" gives "zhangsanab".
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getSelling(String chs) {
        try {
            return PinyinHelper.toHanYuPinyinString(chs, format, "", true).toLowerCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Reached only if the format settings are rejected. The input is then returned
            // lower-cased, with no pinyin.
            return chs.toLowerCase();
        }
    }
}
