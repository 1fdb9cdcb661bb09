package app.indexlist;

import android.graphics.drawable.Drawable;
import android.voldp.support.recyclerview.RecyclerAdapter;

import app.image2.GlideLoader;

import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.rg_n13251;
import app.ui.controls.rg_n6936;
import hsh.anzh.zj.gjlbk.rg_n19345;
import hsh.anzh.zj.gjlbk.rg_n19369;
import hsh.anzh.zj.gjlbk.rg_n19696;

/**
 * Binds ListItem2 rows using the shared config and options. setConfig must run before any bind or
 * click, since both are read without null checks.
 */
class ItemListAdapter extends rg_n19696 {

    protected ListItemHolder currentHolder;
    protected ItemConfig config;
    protected ItemOptions options;

    public ItemListAdapter() {}

    @Override  public AndroidView rg_n19703(AndroidViewGroup parent, int viewType, rg_n19345 holder) {
        ListItemHolder h= ListItemHolder.create(parent);
        holder.rg_n19346=h;
        return h.root;
    }

    @Override  public void rg_n19707(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
        // Overwritten on every bind, so this field only ever refers to the most recently bound
        // row.
        currentHolder= (ListItemHolder) rg_n19369.rg_n19372(holder);
        ListItem2 item=(ListItem2) rg_n19738(position);
        if(options.useRootBackground) currentHolder.root.rg_n6072(this.config.rootBackground);
        {
            // A null title would throw here. Only the exact empty string takes this branch.
            if(item.title.equals("")){
                currentHolder.title.rg_n5879(8);
            }else{
                currentHolder.title.rg_n7852(item.title);
                currentHolder.title.rg_n7902(options.titleBackground);
                currentHolder.title.rg_n7861(this.config.titleColor);
                currentHolder.title.rg_n7908(item.titleColor);
                // With useDp set, the config value is just truncated to int (14.7 becomes 14).
                // Otherwise it goes through rg_n13292 first.
                currentHolder.title.rg_n6112(-1,this.config.useDp?(int)this.config.titleTextSize:(int)rg_n13251.rg_n13292(this.config.titleTextSize),-1,this.config.useDp?(int)this.config.titleHeight:(int)rg_n13251.rg_n13292(this.config.titleHeight));
                currentHolder.title.rg_n7969(this.config.titlePaddingH,this.config.titlePaddingV);
                // This runs after the styling, so a non-empty title is still hidden when showTitle
                // is false.
                if(options.showTitle)currentHolder.title.rg_n5879(0);else currentHolder.title.rg_n5879(8);
                if(config.showTitleSpacing)currentHolder.title.rg_n6119(this.config.useDp?(int)this.config.spacing:(int)rg_n13251.rg_n13292(this.config.spacing));
            }
        }

        {
            if(item.subtitle.equals("")){
                currentHolder.subtitle.rg_n5879(8);
            }else{
                currentHolder.subtitle.rg_n7861(this.config.subtitleColor);
                currentHolder.subtitle.rg_n7852(item.subtitle);
                currentHolder.subtitle.rg_n7902(options.subtitleBackground);
                currentHolder.subtitle.rg_n7908(item.subtitleColor);
                currentHolder.subtitle.rg_n7969(this.config.subtitlePaddingH, this.config.subtitlePaddingV);
                if(options.showSubtitle)currentHolder.subtitle.rg_n5879(0);else currentHolder.subtitle.rg_n5879(8);
                // Subtitle size gets the same useDp switch as the title.
                currentHolder.subtitle.rg_n6015(this.config.useDp?(int)this.config.subtitleTextSize:(int)rg_n13251.rg_n13292(this.config.subtitleTextSize));
                if(config.showSubtitleSpacing)currentHolder.subtitle.rg_n6119(this.config.useDp?(int)this.config.spacing:(int)rg_n13251.rg_n13292(this.config.spacing));
            }
        }

        {
            // The icon is either a Drawable or any other object, which is loaded from its
            // String.valueOf text.
            if(item.icon==null) {
                currentHolder.iconContainer.rg_n5879(8);
            }else{
                currentHolder.iconContainer.rg_n5879(0);
                currentHolder.image.rg_n6877(options.imageScale);
                if(item.icon instanceof Drawable){
                    // plainImage skips GlideLoader, but only for Drawable icons. Non-Drawable
                    // icons always go through a loader.
                    if(this.config.plainImage)currentHolder.image.rg_n6888((Drawable)item.icon);
                    else if(options.useRounded)
                        GlideLoader.loadRoundedImage(currentHolder.image, (Drawable) item.icon,
                                rg_n13251.rg_n13276(config.imageWidth), rg_n13251.rg_n13276(this.config.imageHeight),
                                rg_n13251.rg_n13276(this.config.imageHeight), this.config.imageCrossFade,false,
                                options.roundedRadius);
                    else
                        GlideLoader.loadCircleImage(currentHolder.image, (Drawable) item.icon,
                                rg_n13251.rg_n13276(config.imageWidth), rg_n13251.rg_n13276(this.config.imageHeight),
                                rg_n13251.rg_n13276(this.config.imageHeight), this.config.imageCrossFade,false,
                                this.config.circleImage);
                }else{
                    // Same rounded or circle choice as above, with the extra crop, sample-size and
                    // ratio settings.
                    if(options.useRounded)
                        GlideLoader.loadRoundedImageWithOptions(currentHolder.image,String.valueOf(item.icon),
                                rg_n13251.rg_n13276(config.imageWidth), rg_n13251.rg_n13276(this.config.imageHeight),
                                rg_n13251.rg_n13276(this.config.imageHeight),  this.config.imageCrossFade,
                                this.config.imageCenterCrop,this.config.imageSampleSize,1,this.config.imageRatio,
                             false,options.roundedRadius);
                    else
                        GlideLoader.loadCircleImageWithOptions(currentHolder.image, String.valueOf(item.icon),
                                rg_n13251.rg_n13276(config.imageWidth), rg_n13251.rg_n13276(this.config.imageHeight),
                                rg_n13251.rg_n13276(this.config.imageHeight),  this.config.imageCrossFade,
                                this.config.imageCenterCrop,this.config.imageSampleSize,1,this.config.imageRatio,
                             false,this.config.circleImage);
                }
                // The badge is only updated while an icon is present. A zero or negative count
                // hides it and resets its text to "0".
                if(item.badgeCount>0){
                    currentHolder.badge.rg_n5879(0);
                    currentHolder.badge.rg_n7908(this.config.badgeTextColor);
                    currentHolder.badge.rg_n7902(this.config.badgeBackground);
                    currentHolder.badge.rg_n7852(String.valueOf(item.badgeCount));
                }else{
                    currentHolder.badge.rg_n7852("0");
                    currentHolder.badge.rg_n5879(8);
                }
                // spacing, iconHeight, iconMargin and the padding values are only cast here, never
                // passed through rg_n13292, whatever useDp says.
                currentHolder.iconContainer.rg_n6125((int) this.config.spacing,(int) this.config.iconHeight);
                currentHolder.iconContainer.rg_n6112((int)this.config.iconMargin, (int)options.iconPaddingX,(int)this.config.iconMargin,(int)options.iconPaddingY);
            }
        }
        {
            // Listeners are registered again on every bind. They route to the overridable
            // onItemClick and onItemLongClick.
            currentHolder.root.rg_n5852(true);
            currentHolder.root.rg_n5857(true);
            currentHolder.root.rg_n6125(-1,this.config.rootHeight);
            rg_n6936 root=currentHolder.root;
            root.rl_AndroidView_n5830(new AndroidView.re_n5830() {
                @Override
                public int dispatch(AndroidView v, int id) {
                    return onItemClick(v,id);
                }
            },0);
            root.rl_AndroidView_n5831(new AndroidView.re_n5831() {
                @Override
                public int dispatch(AndroidView v, int id) {
                    return onItemLongClick(v,id);
                }
            },0);
        }
        // The superclass bind runs only after every view of the row has been configured.
        super.rg_n19707(holder, position);
    }

    public void setConfig(ItemConfig config,ItemOptions options){
        this.config=config;
        this.options=options;
    }

    protected int onItemClick(AndroidView v,int id){
          // The position is looked up from the view when the click happens, not captured at bind
          // time.
          int position= rg_n19697.rg_n19309(rg_n19697.rg_n19294(v));
          if(v instanceof rg_n6936 ){
                ListItem2 item=(ListItem2) rg_n19738(position);
                // A null item skips the callback silently.
                if(item!=null)config.onItemClicked(position, item.title,item.subtitle,item,(rg_n6936) rg_n19697.rg_n19294(v));
          }
      // Always returns 0, whatever the callback did. The long-click handler always returns 1.
      return 0;
    }
    protected int onItemLongClick(AndroidView v,int id){
        int position=rg_n19697.rg_n19309(rg_n19697.rg_n19294(v));
        if(v instanceof rg_n6936 ){
            ListItem2 item=(ListItem2) rg_n19738(position);
            if(item!=null)config.onItemLongClicked(position, item.title,item.subtitle,item,(rg_n6936) rg_n19697.rg_n19294(v));
        }
        return  1;
    }

}
