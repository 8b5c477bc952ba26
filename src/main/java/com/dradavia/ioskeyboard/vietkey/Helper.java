package com.dradavia.ioskeyboard.vietkey;

public class Helper {
    public final static String KEY_SOUND = "key_sound";
    public final static String KEY_VIBRA = "key_vibra";
    /**
     * The tone arrays line up by index with restore. Each one holds restore[i] with one mark:
     * acute, grave, tilde, hook, dot below. For example, index 3 'ê' gives 'ế', 'ề', 'ễ', 'ể',
     * 'ệ'. Uppercase starts at index 12, so an entry goes in at the same position in all six.
     */
    public static Character[] characters = {'ú', 'ứ', 'é', 'ế', 'ó', 'ố', 'ớ', 'á', 'ấ', 'ắ', 'í', 'ý', 'Ú', 'Ứ', 'É', 'Ế', 'Ó', 'Ố', 'Ớ', 'Á', 'Ấ', 'Ắ', 'Í', 'Ý'};
    public static Character[] characterf = {'ù', 'ừ', 'è', 'ề', 'ò', 'ồ', 'ờ', 'à', 'ầ', 'ằ', 'ì', 'ỳ', 'Ù', 'Ừ', 'È', 'Ề', 'Ò', 'Ồ', 'Ờ', 'À', 'Ầ', 'Ằ', 'Ì', 'Ỳ'};
    public static Character[] characterx = {'ũ', 'ữ', 'ẽ', 'ễ', 'õ', 'ỗ', 'ỡ', 'ã', 'ẫ', 'ẵ', 'ĩ', 'ỹ', 'Ũ', 'Ữ', 'Ẽ', 'Ễ', 'Õ', 'Ỗ', 'Ỡ', 'Ã', 'Ẫ', 'Ẵ', 'Ĩ', 'Ỹ'};
    public static Character[] characterr = {'ủ', 'ử', 'ẻ', 'ể', 'ỏ', 'ổ', 'ở', 'ả', 'ẩ', 'ẳ', 'ỉ', 'ỷ', 'Ủ', 'Ử', 'Ẻ', 'Ể', 'Ỏ', 'Ổ', 'Ở', 'Ả', 'Ẩ', 'Ẳ', 'Ỉ', 'Ỷ'};
    public static Character[] characterj = {'ụ', 'ự', 'ẹ', 'ệ', 'ọ', 'ộ', 'ợ', 'ạ', 'ậ', 'ặ', 'ị', 'ỵ', 'Ụ', 'Ự', 'Ẹ', 'Ệ', 'Ọ', 'Ộ', 'Ợ', 'Ạ', 'Ậ', 'Ặ', 'Ị', 'Ỵ'};
    public static Character[] restore = {'u', 'ư', 'e', 'ê', 'o', 'ô', 'ơ', 'a', 'â', 'ă', 'i', 'y', 'U', 'Ư', 'E', 'Ê', 'O', 'Ô', 'Ơ', 'A', 'Â', 'Ă', 'I', 'Y'};
    public static Character[] skipu = {'e', 'ê', 'ô', 'ơ', 'â', 'ă', 'E', 'Ê', 'Ô', 'Ơ', 'Â', 'Ă'};
    public static Character[] skipuw = {'ơ', 'Ơ'};
    public static Character[] skipo = {'a', 'A'};
    public static Character[] skipi = {'ê', 'Ê', 'u', 'U'};
    public static Character[] skipy = {'ê', 'Ê'};
    /**
     * Lines up by index with specials through specialj, with the tone on the last vowel, e.g.
     * "gia" to "giá".
     */
    public static String[] specialstring = {"uyê", "gia", "Uyê", "Gia"};
    public static String[] specials = {"uyế", "giá", "Uyế", "Giá"};
    public static String[] specialf = {"uyề", "già", "Uyề", "Già"};
    public static String[] specialx = {"uyễ", "giã", "Uyễ", "Giã"};
    public static String[] specialr = {"uyể", "giả", "Uyể", "Giả"};
    public static String[] specialj = {"uyệ", "giạ", "Uyệ", "Giạ"};
}
