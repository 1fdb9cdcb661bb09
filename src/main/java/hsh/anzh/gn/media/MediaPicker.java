/*
 * Starts camera, gallery, video and crop activities and turns their results into listener
 * callbacks. Each start method stores the activity, its request code and a path or crop flag in
 * fields. onActivityResult has to be called with the host's results, and it matches requestCode
 * against the stored codes. Photo and video results pass on the path given at start. A pick result
 * looks up the file path of the returned Uri, dispatches it, and can start a crop, whose result
 * dispatches that same path. Listeners and tags are read under the object lock and called outside
 * it.
 */
package hsh.anzh.gn.media;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import app.ui.controls.FileUris;
import app.ui.controls.UiThreadHelper;

import java.io.File;

/**
照相/选择照片/裁切/录像功能
调用activity.onActivityResult
 */
public class MediaPicker {
    /**
     * This is set by the most recent start call and used for RESULT_OK and for starting the crop.
     */
    protected Activity activity;
    /**
     * onActivityResult tests photo, video, pick and crop in that order. If two codes are equal,
     * for example photo and video both 5, only the earlier branch runs.
     */
    protected int pickRequestCode;
    protected int photoRequestCode;
    protected int videoRequestCode;
    protected int cropRequestCode;

    /**
     * All four callbacks share one signature, and their int return comes back from the matching
     * dispatch method.
     */
    public interface PhotoListener{
        int dispatch(MediaPicker picker,int nTag,String strPath);
    }
    public interface PickedListener{
        int dispatch(MediaPicker picker,int nTag,String strPath);
    }
    public interface VideoListener{
        int dispatch(MediaPicker picker,int nTag,String strPath);
    }
    public interface CropListener{
        int dispatch(MediaPicker picker,int nTag,String strPath);
    }

    /**
     * Each listener and its tag are read and written under the object lock as a pair.
     */
    private PickedListener pickedListener;
    private int pickedListenerTag;

    private PhotoListener photoListener;
    private int photoListenerTag;

    private VideoListener videoListener;
    private int videoListenerTag;

    private CropListener cropListener;
    private int cropListenerTag;

    /*
     * 摄像头基本对象
     */
    private Camera mCamera;

    /*
     * 摄像头参数
     */
    private Camera.Parameters mParameters;

    public boolean takePhoto(String photopath,Activity activity,int photoRequestCode){
        boolean result=false;
        try{
            this.activity=activity;
            this.photoRequestCode=photoRequestCode;
            this.photopath=photopath;
            // The camera app writes the full image to this file, so the photo result is taken from
            // photopath rather than from the returned Intent.
            Uri imageFileUri = FileUris.getFileUri(activity,new File(photopath));
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            activity.startActivityForResult(imageCaptureIntent,photoRequestCode);
            result=true;
        }
        catch(Exception e){
        }
        return result;
    }
    /**
     * Starts the gallery; the picked file's path is dispatched and, when iscut is set, a crop of
     * it starts with cropRequestCode. Returns false if any step throws.
     */
    public boolean pickPhoto(boolean iscut,Activity activity,int pickRequestCode,int cropRequestCode){
        boolean result=false;
        try{
            this.activity=activity;
            this.pickRequestCode=pickRequestCode;
            this.cropRequestCode=cropRequestCode;
            this.iscut=iscut;
            // The chosen image comes back as a content Uri in the result Intent's data.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI),pickRequestCode);
            result=true;
        }
        catch(Exception e){
        }
        return result;
    }
    /**
     * Starts the video camera writing to videopath, which is dispatched on its result.
     */
    public boolean takeVideo(String videopath,Activity activity,int videoRequestCode){
        boolean result=false;
        try{
            this.activity=activity;
            this.videoRequestCode=videoRequestCode;
            this.videopath=videopath;
            Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUris.getFileUri(activity,new File(videopath)));
            activity.startActivityForResult(videoCaptureIntent,videoRequestCode);
            result=true;
        }
        catch(Exception e){
        }
        return result;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // This is null when no Intent came back; the pick branch also requires data to be
        // non-null.
        Uri uri=data!=null?data.getData():null;
        if(requestCode==photoRequestCode&&resultCode==activity.RESULT_OK){
            dispatchPhoto(photopath);
        }
        else if(requestCode==videoRequestCode&&resultCode==activity.RESULT_OK){
            dispatchVideo(videopath);
        }
        else if(requestCode==pickRequestCode&&resultCode==activity.RESULT_OK&&data!=null){
            // The DATA column holds a file-system path for the media row.
            String []proj = { MediaStore.Images.Media.DATA };
            // The query uses the application from UiThreadHelper, not the stored activity. A null
            // cursor ends the call with no dispatch.
            Cursor cursor = UiThreadHelper.sGetApp().getContentResolver().query(uri, proj, null, null, null);
            if(cursor==null)
                return;
            try{
                // No row or no such column gives no path, and the pick is ignored.
                if(!cursor.moveToFirst()||cursor.getColumnIndex(proj[0])<0)
                    return;
                pickedPath = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
            finally{
                // The finally block runs on both early returns as well, so the cursor is always
                // closed.
                cursor.close();
            }
            // The listener gets the picked path before any crop starts.
            dispatchPicked(pickedPath);
            if(iscut) {
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(uri, "image/*");
                cropIntent.putExtra("scale", true);
                // The crop output goes to the picked file itself, so a successful crop replaces
                // that image.
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pickedPath)));
                activity.startActivityForResult(cropIntent, cropRequestCode);
            }
        }
        else if(requestCode==cropRequestCode&&resultCode==activity.RESULT_OK){
            // This dispatches the path from the last pick, which now holds the cropped image.
            dispatchCrop(pickedPath);
        }
    }

    /**
     * The listener and tag are copied under the lock and the callback runs outside it, so setters
     * on other threads are not blocked while it runs. Returns 0 when no listener is set.
     */
    public int dispatchPicked(String str){
        PickedListener listener;
        int tag;
        int result=0;
        synchronized(this){
            listener=this.pickedListener;
            tag=this.pickedListenerTag;
        }
        if(listener!=null){
            result=listener.dispatch(this,tag,str);
        }
        return result;
    }

    public int dispatchPhoto(String str){
        PhotoListener listener;
        int tag;
        int result=0;
        synchronized(this){
            listener=this.photoListener;
            tag=this.photoListenerTag;
        }
        if(listener!=null){
            result=listener.dispatch(this,tag,str);
        }
        return result;
    }
    public int dispatchVideo(String str){
        VideoListener listener;
        int tag;
        int result=0;
        synchronized(this){
            listener=this.videoListener;
            tag=this.videoListenerTag;
        }
        if(listener!=null){
            result=listener.dispatch(this,tag,str);
        }
        return result;
    }
    public int dispatchCrop(String str){
        CropListener listener;
        int tag;
        int result=0;
        synchronized(this){
            listener=this.cropListener;
            tag=this.cropListenerTag;
        }
        if(listener!=null){
            result=listener.dispatch(this,tag,str);
        }
        return result;
    }



    /**
     * A null listener turns its dispatch off. The tag is handed back as nTag in every callback.
     */
    public void setPickedListener(PickedListener listener,int tag){
        synchronized(this){
            this.pickedListener=listener;
            this.pickedListenerTag=tag;
        }
    }
    public void setPhotoListener(PhotoListener listener,int tag){
        synchronized(this){
            this.photoListener=listener;
            this.photoListenerTag=tag;
        }
    }
    public void setVideoListener(VideoListener listener,int tag){
        synchronized(this){
            this.videoListener=listener;
            this.videoListenerTag=tag;
        }
    }
    public void setCropListener(CropListener listener,int tag){
        synchronized(this){
            this.cropListener=listener;
            this.cropListenerTag=tag;
        }
    }
    /**
     * These hold the latest paths and crop flag between a start call and its result.
     */
    private String photopath;
    private String videopath;
    private String pickedPath;
    private boolean iscut;
}
