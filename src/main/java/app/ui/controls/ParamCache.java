package app.ui.controls;

import java.util.HashMap;

/**
 * Keeps parameter arrays under integer keys, so that only the key needs to travel in an intent.
 * Keys start at 1; 0 stands for no entry.
 */
public class ParamCache {
	private final HashMap<Integer,Object[]> m_items=new HashMap<Integer,Object[]>();
	private int m_nextKey=1;

	public synchronized int Push(Object[] params){
		int key=m_nextKey++;
		m_items.put(key,params);
		return key;
	}
	public synchronized Object[] Get(int key){
		return m_items.get(key);
	}
	public synchronized void Remove(int key){
		m_items.remove(key);
	}
}
