package hsh.anzh.zj.gjlbk;

/**
 * Handed to the adapter when a row is created: the adapter keeps its own row holder in tag, which
 * ViewHolders.getTag returns for the row.
 */
public class ItemHolder {
	public Object tag;
}
