/*
 * A Thread whose run hands two stored user-data objects to a single registered listener and
 * returns its result code. The listener and its tag are read and written under the instance lock,
 * while the callback runs outside the lock.
 */
package hsh.Java.collect;

/**
 * 自定义异步处理类
 */
public class DispatchThread extends Thread
{
    //region 私有变量

    private Listener listener;
    private int listenerTag;
    private Object userData1;          // 用户数据1
    private Object userData2;          // 用户数据2

    //endregion

    public int dispatchToListener(Object objUserData1, Object objUserData2)
    {
        // Copying both fields under the lock gives a matching listener and tag pair even if
        // setListener runs at the same time, and the callback then runs without holding the lock.
        Listener newListener;
        int newListenerTag;
        synchronized(this)
        {
            newListener = listener;
            newListenerTag = listenerTag;
        }

        // Returns 0 when no listener is set.
        int intResultCode = 0;
        if (null != newListener)
        {
            intResultCode = newListener.dispatch(this, newListenerTag, objUserData1,objUserData2);
        }
        return intResultCode;
    }

    /**
     * 设置监听器。同时只能设置一个监听器
     */
    public void setListener(Listener listener, int listenerTag)
    {
        synchronized(this)
        {
            this.listener = listener;
            this.listenerTag = listenerTag;
        }
    }

    @Override
    public void run()
    {
        dispatchToListener(userData1,userData2);
        // The user-data references are cleared after dispatch, so the thread no longer holds them.
        userData2 =null;
        userData1 =null;
    }

    /**
     * 监听接口
     */
    public interface Listener
    {
        /**
         * 监听回调
         *
         * @param sender 消息发出者
         * @param listenerTag 标记
         * @return intResultCode
         */
        int dispatch(DispatchThread sender, int listenerTag, Object objUserData1, Object objUserData2);
    }
}
