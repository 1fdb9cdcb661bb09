/*
 * Binds ListItem2 entries to ListItemHolder rows on top of ClassListAdapter, styling each row's
 * title, subtitle, icon, badge and root from an ItemConfig and an ItemOptions pair. setConfig has
 * to run before the first bind, because binding and the click handlers read both objects without
 * checks. onCreateItemView stores the holder in the framework holder's tag, and onBindItemView
 * reads it back into currentHolder. Clicks and long clicks on a row go through onItemClick and
 * onItemLongClick, which find the item by the row's position and report it to the config.
 */
package app.indexlist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.voldp.support.recyclerview.RecyclerAdapter;

import app.image2.GlideLoader;

import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.DimensionUtil;
import app.ui.controls.LayoutWrapper;
import hsh.anzh.zj.gjlbk.ItemHolder;
import hsh.anzh.zj.gjlbk.ViewHolders;
import hsh.anzh.zj.gjlbk.ClassListAdapter;

class ItemListAdapter extends ClassListAdapter {

    /**
     * The holder of the row bound most recently, reassigned on every bind, so it does not stay
     * tied to any one row.
     */
    protected ListItemHolder currentHolder;
    /**
     * config and options are set only through setConfig and stay null until then.
     */
    protected ItemConfig config;
    protected ItemOptions options;

    public ItemListAdapter() {}

    /**
     * The row views are created once per holder and kept in holder.tag, where onBindItemView finds
     * them again with ViewHolders.getTag.
     */
    @Override  public AndroidView onCreateItemView(AndroidViewGroup parent, int viewType, ItemHolder holder) {
        ListItemHolder h= ListItemHolder.create(parent);
        holder.tag=h;
        return h.root;
    }

    /**
     * Each section sets the views in both of its branches because rows are reused, so nothing an
     * earlier item set is left showing.
     */
    @Override  public void onBindItemView(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
        currentHolder= (ListItemHolder) ViewHolders.getTag(holder);
        ListItem2 item=(ListItem2) getItem(position);
        // The root background is set only while useRootBackground is on; otherwise it is left as
        // it is.
        if(options.useRootBackground) currentHolder.root.setBackgroundColor(this.config.rootBackground);
        {
            // An empty title only hides the title view, and every other title setting is skipped.
            if(item.title.equals("")){
                currentHolder.title.setVisibility(View.GONE);
            }else{
                currentHolder.title.setText(item.title);
                currentHolder.title.setBackgroundColor(options.titleBackground);
                currentHolder.title.setTextColor(this.config.titleColor);
                // This second setTextColor wins, so item.titleColor replaces config.titleColor as
                // the colour shown.
                currentHolder.title.setTextColor(item.titleColor);
                // With useDp set, the config value is just truncated to int (14.7 becomes 14).
                // Otherwise it goes through dpToPx first.
                currentHolder.title.setPadding(-1,this.config.useDp?(int)this.config.titleTextSize:(int)DimensionUtil.dpToPx(this.config.titleTextSize),-1,this.config.useDp?(int)this.config.titleHeight:(int)DimensionUtil.dpToPx(this.config.titleHeight));
                currentHolder.title.setPadding(this.config.titlePaddingH,this.config.titlePaddingV);
                // A title with text still stays hidden unless options.showTitle is set.
                if(options.showTitle)currentHolder.title.setVisibility(View.VISIBLE);else currentHolder.title.setVisibility(View.GONE);
                // Spacing follows the same useDp rule: with useDp off, a spacing of 8 goes through
                // dpToPx before the cast to int.
                if(config.showTitleSpacing)currentHolder.title.setMargin(this.config.useDp?(int)this.config.spacing:(int)DimensionUtil.dpToPx(this.config.spacing));
            }
        }

        {
            // The subtitle section works like the title section, with its own show flag and
            // spacing flag.
            if(item.subtitle.equals("")){
                currentHolder.subtitle.setVisibility(View.GONE);
            }else{
                currentHolder.subtitle.setTextColor(this.config.subtitleColor);
                currentHolder.subtitle.setText(item.subtitle);
                currentHolder.subtitle.setBackgroundColor(options.subtitleBackground);
                // As with the title, item.subtitleColor replaces the config.subtitleColor set a
                // few lines above.
                currentHolder.subtitle.setTextColor(item.subtitleColor);
                currentHolder.subtitle.setPadding(this.config.subtitlePaddingH, this.config.subtitlePaddingV);
                if(options.showSubtitle)currentHolder.subtitle.setVisibility(View.VISIBLE);else currentHolder.subtitle.setVisibility(View.GONE);
                // Text size is cut to int when useDp is set and converted with dpToPx otherwise.
                currentHolder.subtitle.setTextSize(this.config.useDp?(int)this.config.subtitleTextSize:(int)DimensionUtil.dpToPx(this.config.subtitleTextSize));
                if(config.showSubtitleSpacing)currentHolder.subtitle.setMargin(this.config.useDp?(int)this.config.spacing:(int)DimensionUtil.dpToPx(this.config.spacing));
            }
        }

        {
            // A null icon hides the icon container and skips the whole badge update below.
            if(item.icon==null) {
                currentHolder.iconContainer.setVisibility(View.GONE);
            }else{
                currentHolder.iconContainer.setVisibility(View.VISIBLE);
                currentHolder.image.setScaleType(options.imageScale);
                // A Drawable icon is set directly when plainImage is on, which takes precedence
                // over useRounded. Otherwise GlideLoader loads it as a rounded or a circular
                // image.
                if(item.icon instanceof Drawable){
                    if(this.config.plainImage)currentHolder.image.setIcon((Drawable)item.icon);
                    else if(options.useRounded)
                        GlideLoader.loadRoundedImage(currentHolder.image, (Drawable) item.icon,
                                DimensionUtil.getDrawable(config.imageWidth), DimensionUtil.getDrawable(this.config.imageHeight),
                                DimensionUtil.getDrawable(this.config.imageHeight), this.config.imageCrossFade,false,
                                options.roundedRadius);
                    else
                        GlideLoader.loadCircleImage(currentHolder.image, (Drawable) item.icon,
                                DimensionUtil.getDrawable(config.imageWidth), DimensionUtil.getDrawable(this.config.imageHeight),
                                DimensionUtil.getDrawable(this.config.imageHeight), this.config.imageCrossFade,false,
                                this.config.circleImage);
                }else{
                    // Any icon that is not a Drawable is turned into a string with String.valueOf
                    // and loaded through the WithOptions loaders, which also pass center crop,
                    // sample size and ratio from the config.
                    if(options.useRounded)
                        GlideLoader.loadRoundedImageWithOptions(currentHolder.image,String.valueOf(item.icon),
                                DimensionUtil.getDrawable(config.imageWidth), DimensionUtil.getDrawable(this.config.imageHeight),
                                DimensionUtil.getDrawable(this.config.imageHeight),  this.config.imageCrossFade,
                                this.config.imageCenterCrop,this.config.imageSampleSize,1,this.config.imageRatio,
                             false,options.roundedRadius);
                    else
                        GlideLoader.loadCircleImageWithOptions(currentHolder.image, String.valueOf(item.icon),
                                DimensionUtil.getDrawable(config.imageWidth), DimensionUtil.getDrawable(this.config.imageHeight),
                                DimensionUtil.getDrawable(this.config.imageHeight),  this.config.imageCrossFade,
                                this.config.imageCenterCrop,this.config.imageSampleSize,1,this.config.imageRatio,
                             false,this.config.circleImage);
                }
                // A count of zero or less hides the badge, and resetting its text to "0" clears
                // any count left from an earlier bind.
                if(item.badgeCount>0){
                    currentHolder.badge.setVisibility(View.VISIBLE);
                    currentHolder.badge.setTextColor(this.config.badgeTextColor);
                    currentHolder.badge.setBackgroundColor(this.config.badgeBackground);
                    currentHolder.badge.setText(String.valueOf(item.badgeCount));
                }else{
                    currentHolder.badge.setText("0");
                    currentHolder.badge.setVisibility(View.GONE);
                }
                // spacing, iconHeight, iconMargin and the padding values are only cast here, never
                // passed through dpToPx, whatever useDp says.
                currentHolder.iconContainer.setSize((int) this.config.spacing,(int) this.config.iconHeight);
                currentHolder.iconContainer.setPadding((int)this.config.iconMargin, (int)options.iconPaddingX,(int)this.config.iconMargin,(int)options.iconPaddingY);
            }
        }
        {
            currentHolder.root.setClickable(true);
            currentHolder.root.setFocusable(true);
            currentHolder.root.setSize(ViewGroup.LayoutParams.MATCH_PARENT,this.config.rootHeight);
            LayoutWrapper root=currentHolder.root;
            // The listeners are made anew on each bind. The handlers work out the position from
            // the view at click time rather than capturing it here, so a reused row reports its
            // current position.
            root.setOnClickListener(new AndroidView.OnClickListener() {
                @Override
                public int dispatch(AndroidView v, int id) {
                    return onItemClick(v,id);
                }
            },0);
            root.setOnLongClickListener(new AndroidView.OnLongClickListener() {
                @Override
                public int dispatch(AndroidView v, int id) {
                    return onItemLongClick(v,id);
                }
            },0);
        }
        super.onBindItemView(holder, position);
    }

    /**
     * Both objects have to be set before the first bind, because binding reads them without null
     * checks.
     */
    public void setConfig(ItemConfig config,ItemOptions options){
        this.config=config;
        this.options=options;
    }

    /**
     * Finds the row that contains the clicked view and its position, then passes title, subtitle,
     * item and that row to config.onItemClicked. Only LayoutWrapper views are reported, and the
     * listener sits on the root, which is one. The method returns 0 whether or not the item was
     * reported.
     */
    protected int onItemClick(AndroidView v,int id){
          int position= listView.getPositionOf(listView.findContainingItemView(v));
          if(v instanceof LayoutWrapper ){
                ListItem2 item=(ListItem2) getItem(position);
                if(item!=null)config.onItemClicked(position, item.title,item.subtitle,item,(LayoutWrapper) listView.findContainingItemView(v));
          }
      return 0;
    }
    /**
     * Uses the same lookup as onItemClick but calls onItemLongClicked, and it returns 1 instead of
     * 0.
     */
    protected int onItemLongClick(AndroidView v,int id){
        int position=listView.getPositionOf(listView.findContainingItemView(v));
        if(v instanceof LayoutWrapper ){
            ListItem2 item=(ListItem2) getItem(position);
            if(item!=null)config.onItemLongClicked(position, item.title,item.subtitle,item,(LayoutWrapper) listView.findContainingItemView(v));
        }
        return  1;
    }

}
