/*
 * Maps small int codes onto Glide GenericRequestBuilder settings and loads a request into a
 * holder's view. The apply methods return the builder from Glide, so calls can be chained before
 * intoView.
 */
package hsh.anzh.gn.glide;

import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.controls.ContextHolder;
import app.ui.controls.UiThreadHelper;

/**
 * Helpers for Glide requests: disk cache strategy, priority and loading into the ImageView of a ContextHolder.
 */
public class GlideRequestHelper {
    /**
     * Code 0 maps to SOURCE, 1 to RESULT, 2 to NONE, and 3 or any other value to ALL.
     */
    public static final int CACHE_SOURCE = 0;

    public static final int CACHE_NONE = 2;

    public static final int CACHE_RESULT = 1;

    /**
     * This has the same value as CACHE_NONE, so both select DiskCacheStrategy.NONE.
     */
    public static final int CACHE_NONE_ALT = 2;

    /*
    IMMEDIATE 立即执行
    HIGH 高优先级
    NORMAL 中等优先级
    LOW 低优先级
     */
    public static GenericRequestBuilder applyDiskCacheStrategy(GenericRequestBuilder request, int cacheStrategy){
        // Trace: a code of 1 gives RESULT, while 3 and an unknown code such as 7 both reach ALL.
        return request.diskCacheStrategy(
                cacheStrategy == CACHE_SOURCE ? DiskCacheStrategy.SOURCE :
                        cacheStrategy == CACHE_RESULT ? DiskCacheStrategy.RESULT :
                                cacheStrategy == CACHE_NONE ? DiskCacheStrategy.NONE :
                                        cacheStrategy == 3 ? DiskCacheStrategy.ALL :
                                        DiskCacheStrategy.ALL
        );
    }
    /**
     * Codes 0 to 3 give IMMEDIATE, HIGH, NORMAL and LOW; any other code, such as -1, gives NORMAL.
     */
    public static GenericRequestBuilder applyPriority(GenericRequestBuilder request, int priority){
        return request.priority(
                priority == 0 ? Priority.IMMEDIATE :
                        priority == 1 ? Priority.HIGH :
                                priority == 2 ? Priority.NORMAL :
                                        priority == 3 ? Priority.LOW :
                        Priority.NORMAL
        );
    }
    /**
     * Glide's into has to run on the main thread, so the call is posted from other threads. A view
     * that is not an ImageView throws ClassCastException, which is caught, and nothing loads.
     */
    static public void intoView(final GenericRequestBuilder request,final ContextHolder holder){
        if(UiThreadHelper.sIsUiThread()) {
            try {
                request.into((ImageView)holder.GetView());
            } catch (Exception e) {
            }
        }
        else UiThreadHelper.sRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    request.into((ImageView)holder.GetView());
                } catch (Exception e) {
                }
            }
        });
    }
}
