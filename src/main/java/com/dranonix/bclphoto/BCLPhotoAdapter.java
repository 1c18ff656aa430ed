/*
 * Backs a RecyclerView that shows photo or video thumbnails held as Uris, optionally followed by
 * one "add" tile. Data comes in through setData or addData. getItemCount and getItemViewType
 * decide whether the add tile follows the items, and onBindViewHolder fills each tile: photos load
 * through BCLPhotoImage, and videos get a first frame pulled on a background thread. Tapping an
 * item opens the image pager or the video player, the delete badge removes that entry, and tapping
 * the add tile calls the registered ClickCallback. All look-and-size settings are fixed by the
 * constructor and read whenever holders are created or bound.
 */
package com.dranonix.bclphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclphoto.BCLPhotoConstant.TakePhotoType;
import com.dranonix.bclphoto.image.BCLPhotoImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BCLPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: a normal tile backed by one Uri, or the single add tile placed after the
     * last Uri.
     */
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_ADD = 2;

    /**
     * Starts empty and is never reassigned to null by the shown code; setData swaps in a copy,
     * addData and the delete badge change it in place.
     */
    private List<Uri> uriList=new ArrayList<>();
    private TakePhotoType takePhotoType;
    /**
     * When true, the list is display-only: no add tile is counted and delete badges are hidden.
     */
    private boolean justShow;
    /**
     * Once the list holds this many Uris the add tile is no longer counted; it is also the
     * denominator of the "n/max" counter.
     */
    private int maxCount;

    /**
     * Add icon applies only when above 0, while the delete icon applies whenever it is not -1, so
     * -1 keeps each layout's default.
     */
    private int addButtonSrc = -1;
    private boolean showMaxCount;
    private int deleteButtonSrc = -1;
    /**
     * Pixel sizes applied to the tile's inner frame, truncated to int, and only when above 0;
     * otherwise the layout's own size stays.
     */
    private float itemWidth ;
    private float itemHeight ;
    private boolean addButtonDashLine;
    private float roundingRadius;
    private int videoPlaceholderSrc;
    private int videoPlayButtonSrc;
    private int videoPlayButtonSize;

    private ClickCallback clickCallback;

    /**
     * Called only from add tile taps, and only if a callback has been set; otherwise those taps do
     * nothing.
     */
    public interface ClickCallback {
        void onAddItemClick();
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Stores settings only; they take effect per holder as views are created and bound, so they
     * are the same for every tile.
     */
    public BCLPhotoAdapter(TakePhotoType takePhotoType, boolean justShow,int maxCount,int addButtonSrc,
                           boolean showMaxCount, int deleteButtonSrc, float itemWidth, float itemHeight, boolean addButtonDashLine, float roundingRadius, int videoPlaceholderSrc, int videoPlayButtonSrc, int videoPlayButtonSize) {
        this.takePhotoType = takePhotoType;
        this.justShow=justShow;
        this.maxCount=maxCount;

        this.addButtonSrc=addButtonSrc;
        this.showMaxCount = showMaxCount;
        this.deleteButtonSrc = deleteButtonSrc;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.addButtonDashLine = addButtonDashLine;
        this.roundingRadius=roundingRadius;
        this.videoPlaceholderSrc=videoPlaceholderSrc;
        this.videoPlayButtonSrc=videoPlayButtonSrc;
        this.videoPlayButtonSize=videoPlayButtonSize;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the add type gets the normal layout.
        RecyclerView.ViewHolder viewHolder=null;
        View view;

        if(viewType==ITEM_TYPE_ADD){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bclphoto_item_add, null);
            viewHolder=new AddViewHolder(view);

        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bclphoto_item_normal, null);
            viewHolder=new NormalViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        // A normal position is always below uriList.size(), because the add tile, when present,
        // sits at exactly that index.
        int viewTyp = getItemViewType(position);
        if (viewTyp==ITEM_TYPE_NORMAL) {

            final Uri uri = uriList.get(position);
            NormalViewHolder normalViewHolder= (NormalViewHolder) holder;

            // Removes the entry at the position captured at bind time; the size check stops a
            // removal past the end. The full refresh rebinds every tile, so the counter updates
            // and the add tile returns once the count drops below maxCount.
            normalViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (uriList != null && uriList.size() > position) {
                        uriList.remove(position);
                        notifyDataSetChanged();
                    }

                }
            });

            if (deleteButtonSrc != -1) {

                normalViewHolder.deleteImage.setImageResource(deleteButtonSrc);
                
            }

            // Example: an itemWidth of 120.7 sets a width of 120 px; the height is left alone when
            // itemHeight is 0.
            FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams) normalViewHolder.mainLayout.getLayoutParams();

            if (itemWidth > 0) {

                mainLayoutParams.width = (int)itemWidth;
                
            }

            if (itemHeight > 0) {
                
                mainLayoutParams.height = (int)itemHeight;
                
            }
            
            normalViewHolder.mainLayout.setLayoutParams(mainLayoutParams);

            // Photo mode passes a copy of the whole list plus this index to the pager; video mode
            // passes only this one Uri as the intent data.
            normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(takePhotoType== TakePhotoType.TakePhoto){
                        Intent intent = new Intent(v.getContext(), BCLPhotoImagePagerActivity.class);
                        intent.putParcelableArrayListExtra("BCLPhotoImagePagerActivity.KEY_DATA_LIST",new ArrayList<>(uriList));
                        intent.putExtra("BCLPhotoImagePagerActivity.KEY_CURRENT_INDEX",position);
                        v.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(v.getContext(), BCLPhotoVideoPlayActivity.class);
                        intent.setData(uri);
                        v.getContext().startActivity(intent);
                    }

                }
            });

            // Videos show the play overlay and load a frame asynchronously; photos hide the
            // overlay, since recycled holders keep earlier visibility.
            if(takePhotoType== TakePhotoType.TakePhoto) {
                normalViewHolder.playImage.setVisibility(View.GONE);
                BCLPhotoImage.displayImage(normalViewHolder.itemView.getContext(), normalViewHolder.imageView, uri);
            }else {
                normalViewHolder.playImage.setVisibility(View.VISIBLE);
                setFirstFrameToImageView(uri,normalViewHolder.imageView);

            }

            // Set both ways on every bind because a recycled holder keeps the visibility it had
            // before.
            if(justShow){
                normalViewHolder.deleteLayout.setVisibility(View.GONE);
            }else {
                normalViewHolder.deleteLayout.setVisibility(View.VISIBLE);
            }


        }else {

            AddViewHolder addViewHolder= (AddViewHolder) holder;

            // A custom icon wins when set; otherwise the default icon depends on whether the
            // adapter is in photo or video mode.
            if (addButtonSrc > 0){
                
                addViewHolder.imageView.setImageResource(addButtonSrc);
                
            } else {
                if(takePhotoType== TakePhotoType.TakePhoto) {
                    addViewHolder.imageView.setImageResource(R.drawable.bclphoto_ic_capture);
                }else {
                    addViewHolder.imageView.setImageResource(R.drawable.bclphoto_ic_takevideo);
                }
            }

            
            if (showMaxCount) {

                addViewHolder.maxCountTv.setVisibility(View.VISIBLE);
                
            } else {

                addViewHolder.maxCountTv.setVisibility(View.GONE);
                
            }

            // Example: 3 Uris with maxCount 9 gives "3/9". The text is set even when the counter
            // is hidden.
            String maxCountStr = uriList.size() + "/" + maxCount;
            addViewHolder.maxCountTv.setText(maxCountStr);

            FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams) addViewHolder.mainLayout.getLayoutParams();
            
            if (itemWidth > 0) {

                mainLayoutParams.width = (int) itemWidth;
                
            }
            
            if (itemHeight > 0) {

                mainLayoutParams.height = (int) itemHeight;
                
            }
            addViewHolder.mainLayout.setLayoutParams(mainLayoutParams);

            if (addButtonDashLine) {
                addViewHolder.bgLayout.setBackgroundResource(R.drawable.bclphoto_bg_add_button_dash);
            } else {
                addViewHolder.bgLayout.setBackgroundResource(R.drawable.bclphoto_bg_add_button);
            }

            addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickCallback != null) {
                        clickCallback.onAddItemClick();
                    }

                }
            });

        }

    }



    /**
     * Example with maxCount 9: 4 Uris give 5 items (4 tiles plus add), 9 or more give exactly the
     * Uri count with no add tile, and in justShow mode the count is always the Uri count.
     */
    @Override
    public int getItemCount() {

        if(justShow){
            if (uriList ==null){
                return 0;
            }
            return uriList.size();

        }else{
            if (uriList ==null){
                return 1;
            }
            if (uriList.size()>=maxCount){
                return uriList.size();
            }
            return uriList.size()+1;

        }

    }

    /**
     * Returns the add type only for position == size, which exists only when getItemCount counted
     * the extra tile.
     */
    @Override
    public int getItemViewType(int position) {

        if(justShow){
            return ITEM_TYPE_NORMAL;
        }

        if(uriList ==null){
            return ITEM_TYPE_ADD;
        }

        if(position== uriList.size()){
            return ITEM_TYPE_ADD;
        }

        return ITEM_TYPE_NORMAL;
    }

    /**
     * Looks up the add tile's views once per holder so each bind can style them without searching
     * again.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView maxCountTv;
        FrameLayout mainLayout;
        FrameLayout bgLayout;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            maxCountTv = itemView.findViewById(R.id.tv_max_count);
            mainLayout = itemView.findViewById(R.id.fl_main);
            bgLayout = itemView.findViewById(R.id.fl_bg);
        }
    }


    /**
     * Not static because its constructor reads the adapter's corner radius and video settings;
     * these are applied once per holder, not on every bind. The placeholder is shown from
     * creation, so a video tile displays it until its frame arrives.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView imageView;
        ImageView playImage;
        RelativeLayout deleteLayout;
        ImageView deleteImage;
        FrameLayout mainLayout;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setRadius(roundingRadius);
            if (videoPlaceholderSrc > 0) {
                imageView.setImageResource(videoPlaceholderSrc);
            }

            playImage = itemView.findViewById(R.id.playImage);
            if (videoPlayButtonSrc > 0) {
                playImage.setImageResource(videoPlayButtonSrc);
            }
            if (videoPlayButtonSize > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playImage.getLayoutParams();
                layoutParams.width = videoPlayButtonSize;
                layoutParams.height = videoPlayButtonSize;
                playImage.setLayoutParams(layoutParams);
            }

            deleteLayout = itemView.findViewById(R.id.deleteLayout);
            deleteImage = itemView.findViewById(R.id.iv_delete);
            mainLayout = itemView.findViewById(R.id.fl_main);
        }
    }

    /**
     * Extracts a video frame on an io thread and sets it on the main thread. Each bind first
     * disposes of the extraction still stored in the view's tag, so a recycled view does not
     * receive a frame meant for its previous Uri.
     */
    private void setFirstFrameToImageView(final Uri videoUri, final ImageView imageView){

        // R.id.imageView is used here only as a tag key on the view.
        Object previous = imageView.getTag(R.id.imageView);
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    if (videoUri != null) {
                        // http and https Uris go through the URL data source with an empty header
                        // map; every other scheme is opened through the view's context.
                        if (videoUri.toString().startsWith("http://") || videoUri.toString().startsWith("https://")) {
                            mediaMetadataRetriever.setDataSource(videoUri.toString(), new HashMap<String, String>());
                        } else {
                            mediaMetadataRetriever.setDataSource(imageView.getContext(), videoUri);
                        }

                        // The time is in microseconds, so this asks for the sync frame closest to
                        // the very start of the video.
                        emitter.onNext(mediaMetadataRetriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));

                    } else {
                        emitter.tryOnError(new Throwable("uri is null"));
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                } finally {
                    // Runs on success and on failure alike, so the retriever is released whichever
                    // way subscribe ends.
                    mediaMetadataRetriever.release();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saves the handle on the view so the next bind of this view can cancel
                        // this request.
                        imageView.setTag(R.id.imageView, d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap == null) {
                            if (videoPlaceholderSrc > 0) {
                                imageView.setImageResource(videoPlaceholderSrc);
                            }
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (videoPlaceholderSrc > 0) {
                            imageView.setImageResource(videoPlaceholderSrc);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends whether or not maxCount has been reached; the full refresh updates the counter and
     * drops the add tile once the count reaches maxCount.
     */
    public void addData(Uri uri){
        uriList.add(uri);
        notifyDataSetChanged();
    }

    public void setData(List<Uri> uriList){
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        this.uriList=new ArrayList<>(uriList);
        notifyDataSetChanged();
    }

    public List<Uri> getAllData(){

        // Returns the adapter's own list object, not a copy.
        return uriList;

    }

}
