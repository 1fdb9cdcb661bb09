package hsh.anzh.gn.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {
    /**
     * Shared by both methods, which hold the class lock while they use it, and cleared at the start
     * of each call. The returned String is a copy, so later reuse does not change it.
     */
    public static StringBuffer sb=new StringBuffer();
    public static synchronized String toPinyin(String strName,String separator){
        sb.setLength(0);
        char[] arrChars = strName.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arrChars.length; i++) {
            if (arrChars[i] > '\u0080') {
                String[] readings = null;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(arrChars[i], format);
                    // A character with no reading, such as full-width punctuation, is kept as it is.
                    if (readings == null || readings.length == 0)
                        sb.append(arrChars[i]);
                    else
                        sb.append(readings[0]+separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                sb.append(arrChars[i]);
        }
        return sb.toString();
    }
    /**
     * Returns the first letter of the first character's first reading, e.g. "张三" gives "z". A
     * character with no reading is returned as itself. An empty string throws.
     */
    public static synchronized String firstPinyinLetter(String chnStr){
        sb.setLength(0);
        char sc=chnStr.charAt(0);
        String[] pys = PinyinHelper.toHanyuPinyinStringArray(sc);
        if(pys!=null) sb.append(pys[0].charAt(0));
        else sb.append(sc);
        return sb.toString();
    }
}
