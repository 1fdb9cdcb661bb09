/*
 * Holds a list entry's sort key as a pinyin string and an uppercase initial, and orders entries so
 * that entries with an A–Z initial come first, by pinyin, and "#" entries come last. setKey fills
 * both fields; until it runs, both are empty strings.
 */
package app.sidebar;

import hsh.Java.collect.StringUtils;
import hsh.anzh.gn.pinyin.PinyinUtils;

public class SideIndexItem implements Comparable<Object>
{
	protected String	pinyin	= "";
	protected String	initial	= "";

	@Override
	public int compareTo(Object o)
	{
		// The cast is unchecked, so comparing against anything other than a SideIndexItem throws
		// ClassCastException.
		return compareKey((SideIndexItem) o);
	}

	/**
	 * 由key生成拼音和大写首字母，首字母不是A-Z时记为"#"。
	 */
	public void setKey(String key)
	{
		pinyin = PinyinUtils.toPinyin(key, "");
		initial = PinyinUtils.firstPinyinLetter(key);
		initial = initial.toUpperCase();
		// Anything other than a single letter A to Z, such as a digit or an empty result, becomes
		// "#".
		if (!initial.matches("[A-Z]"))
		{
			initial = "#";
		}
	}

	public String getInitial()
	{
		return initial;
	}

	/**
	 * 首字母为"#"的条目排在最后，其余按拼音比较。
	 */
	public int compareKey(SideIndexItem other)
	{
		{
			int ret = 0;
			// Example: "#" against "A" gives 1 and "A" against "#" gives -1. Two "#" items, or two
			// lettered items, fall through to the pinyin comparison.
			if (StringUtils.equalsString(initial, "#", false) && !StringUtils.equalsString(other.initial, "#", false))
			{
				ret = 1;
			}
			else if (!StringUtils.equalsString(initial, "#", false) && StringUtils.equalsString(other.initial, "#", false))
			{
				ret = -1;
			}
			else
			{
				ret = StringUtils.compareString(pinyin, other.pinyin, true);
			}
			return ret;
		}
	}
}
