/*
 * Checks conversion of Chinese text to pinyin and the first pinyin letter, and the sort order of
 * side index items built from those letters.
 */
package hsh.anzh.gn.pinyin;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.sidebar.SideIndexItem;

public class PinyinTest {
    @Test
    public void pinyinAndFirstLetter() {
        // With a space separator the output can end in a separator, hence the trim.
        assertEquals("zhang san", PinyinUtils.toPinyin("张三", " ").trim());
        // Letters and digits that are not Chinese pass through unchanged, with no separator added.
        assertEquals("liA1", PinyinUtils.toPinyin("李A1", ""));
        // The full-width comma is kept as it is between the converted syllables.
        assertEquals("zhang，san", PinyinUtils.toPinyin("张，三", ""));
        assertEquals("z", PinyinUtils.firstPinyinLetter("张三"));
        // A string that starts with a digit yields that digit as its first letter.
        assertEquals("7", PinyinUtils.firstPinyinLetter("7z"));
    }

    @Test
    public void sideIndexItemsSortByPinyinWithHashLast() {
        List<SideIndexItem> items = new ArrayList<SideIndexItem>();
        for (String key : new String[] { "9号", "王五", "Bob", "阿明", "张三" }) {
            SideIndexItem item = new SideIndexItem();
            item.setKey(key);
            items.add(item);
        }
        // Items sort by their upper-case initial. The key that starts with a digit gets "#" and
        // sorts after the letters.
        Collections.sort(items);
        List<String> initials = new ArrayList<String>();
        for (SideIndexItem item : items)
            initials.add(item.getInitial());
        assertEquals(Arrays.asList("A", "B", "W", "Z", "#"), initials);
    }
}
