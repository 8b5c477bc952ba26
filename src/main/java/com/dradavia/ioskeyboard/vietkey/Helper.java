/*
 * Places a Vietnamese tone mark on a word for one of the keys s, f, x, r and j, using lookup
 * tables that are all indexed alike. putTone first strips any tone through vowel(). It then tries
 * the whole-syllable special cases, and failing those it marks the first vowel, moved forward by
 * skips() where the tone belongs to the next vowel.
 */
package com.dradavia.ioskeyboard.vietkey;

import java.util.Arrays;

public class Helper {
    public final static String KEY_SOUND = "key_sound";
    public final static String KEY_VIBRA = "key_vibra";
    /**
     * Each tone table is parallel to restore: index k holds restore[k] with that tone, as index 7
     * maps 'a' to 'á', 'à', 'ã', 'ả' and 'ạ'.
     */
    public static Character[] characters = {'ú', 'ứ', 'é', 'ế', 'ó', 'ố', 'ớ', 'á', 'ấ', 'ắ', 'í', 'ý', 'Ú', 'Ứ', 'É', 'Ế', 'Ó', 'Ố', 'Ớ', 'Á', 'Ấ', 'Ắ', 'Í', 'Ý'};
    public static Character[] characterf = {'ù', 'ừ', 'è', 'ề', 'ò', 'ồ', 'ờ', 'à', 'ầ', 'ằ', 'ì', 'ỳ', 'Ù', 'Ừ', 'È', 'Ề', 'Ò', 'Ồ', 'Ờ', 'À', 'Ầ', 'Ằ', 'Ì', 'Ỳ'};
    public static Character[] characterx = {'ũ', 'ữ', 'ẽ', 'ễ', 'õ', 'ỗ', 'ỡ', 'ã', 'ẫ', 'ẵ', 'ĩ', 'ỹ', 'Ũ', 'Ữ', 'Ẽ', 'Ễ', 'Õ', 'Ỗ', 'Ỡ', 'Ã', 'Ẫ', 'Ẵ', 'Ĩ', 'Ỹ'};
    public static Character[] characterr = {'ủ', 'ử', 'ẻ', 'ể', 'ỏ', 'ổ', 'ở', 'ả', 'ẩ', 'ẳ', 'ỉ', 'ỷ', 'Ủ', 'Ử', 'Ẻ', 'Ể', 'Ỏ', 'Ổ', 'Ở', 'Ả', 'Ẩ', 'Ẳ', 'Ỉ', 'Ỷ'};
    public static Character[] characterj = {'ụ', 'ự', 'ẹ', 'ệ', 'ọ', 'ộ', 'ợ', 'ạ', 'ậ', 'ặ', 'ị', 'ỵ', 'Ụ', 'Ự', 'Ẹ', 'Ệ', 'Ọ', 'Ộ', 'Ợ', 'Ạ', 'Ậ', 'Ặ', 'Ị', 'Ỵ'};
    public static Character[] restore = {'u', 'ư', 'e', 'ê', 'o', 'ô', 'ơ', 'a', 'â', 'ă', 'i', 'y', 'U', 'Ư', 'E', 'Ê', 'O', 'Ô', 'Ơ', 'A', 'Â', 'Ă', 'I', 'Y'};
    /**
     * These sets list, for the vowel named in each, the following vowels that take the tone in its
     * place; skips() picks the set.
     */
    public static Character[] skipu = {'e', 'ê', 'ô', 'ơ', 'â', 'ă', 'E', 'Ê', 'Ô', 'Ơ', 'Â', 'Ă'};
    public static Character[] skipuw = {'ơ', 'Ơ'};
    public static Character[] skipo = {'a', 'A'};
    public static Character[] skipi = {'ê', 'Ê', 'u', 'U'};
    public static Character[] skipy = {'ê', 'Ê'};
    /**
     * Each special array is parallel to specialstring: index k holds specialstring[k] with that
     * tone, as "gia" with r gives "giả".
     */
    public static String[] specialstring = {"uyê", "gia", "Uyê", "Gia"};
    public static String[] specials = {"uyế", "giá", "Uyế", "Giá"};
    public static String[] specialf = {"uyề", "già", "Uyề", "Già"};
    public static String[] specialx = {"uyễ", "giã", "Uyễ", "Giã"};
    public static String[] specialr = {"uyể", "giả", "Uyể", "Giả"};
    public static String[] specialj = {"uyệ", "giạ", "Uyệ", "Giạ"};

    /**
     * The word with the tone of key (s, f, x, r or j, either case) in place of any tone it had, or
     * null when key is no tone key or the word has no vowel: "mua" and f give "mùa".
     */
    public static String putTone(String word, char key) {
        // The position in "sfxrj" selects the row of both tone tables, so 'F' gives 1 and the
        // grave tables.
        int tone = "sfxrj".indexOf(Character.toLowerCase(key));
        if (tone < 0) {
            return null;
        }
        // Stripping every tone first makes a new key replace the old tone: "mùa" becomes "mua"
        // before it is marked again.
        StringBuilder plain = new StringBuilder(word);
        for (int i = 0; i < plain.length(); i++) {
            int k = vowel(plain.charAt(i));
            if (k >= 0) {
                plain.setCharAt(i, restore[k]);
            }
        }
        String base = plain.toString();
        String[][] specialTones = {specials, specialf, specialx, specialr, specialj};
        // The first special string found in order wins, and replace rewrites each place it occurs.
        for (int k = 0; k < specialstring.length; k++) {
            if (base.contains(specialstring[k])) {
                return base.replace(specialstring[k], specialTones[tone][k]);
            }
        }
        Character[][] tones = {characters, characterf, characterx, characterr, characterj};
        // For "quê" with s, the first vowel is u at index 1. Because skips(u, ê) holds, i moves to
        // 2, and "quế" is returned.
        for (int i = 0; i < base.length(); i++) {
            if (vowel(base.charAt(i)) >= 0) {
                while (i + 1 < base.length() && skips(base.charAt(i), base.charAt(i + 1))) {
                    i++;
                }
                // base and plain hold the same letters here, so the index read from base applies
                // to plain.
                plain.setCharAt(i, tones[tone][vowel(base.charAt(i))]);
                return plain.toString();
            }
        }
        // Reached for an empty word or one with no vowel.
        return null;
    }

    /**
     * The index in restore of c, bare or with a tone, or -1 when c is no vowel.
     */
    private static int vowel(char c) {
        // restore is searched before the toned tables, and because all are parallel, the index
        // found is the bare vowel's place in restore in every case.
        for (Character[] table : new Character[][]{restore, characters, characterf, characterx, characterr, characterj}) {
            int k = Arrays.asList(table).indexOf(c);
            if (k >= 0) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Whether the tone passes over vowel to next, as from u to the ê of "quê".
     */
    private static boolean skips(char vowel, char next) {
        Character[] skip;
        // Only the first vowel is lowercased; the skip sets list both cases of the next vowel
        // themselves.
        switch (Character.toLowerCase(vowel)) {
            case 'u':
                skip = skipu;
                break;
            case 'ư':
                skip = skipuw;
                break;
            case 'o':
                skip = skipo;
                break;
            case 'i':
                skip = skipi;
                break;
            case 'y':
                skip = skipy;
                break;
            default:
                return false;
        }
        return Arrays.asList(skip).contains(next);
    }
}
