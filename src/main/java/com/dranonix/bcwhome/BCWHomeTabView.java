/*
 * Builds a checkable home tab from an inflated layout that holds an icon inside a padded
 * container, a label and a badge, configured from XML attributes and then through chainable
 * setters. Each constructor turns the dp defaults into pixels, init reads styled attributes over
 * those defaults, and initView inflates the layout, finds the child views and pushes every stored
 * value through the public setters. The setters therefore work only after inflation. Clicks reach
 * performClick and toggle, which only ever checks an unchecked tab; setChecked mirrors the state
 * onto the children and notifies two listeners. Only the checked flag survives saving and
 * restoring instance state.
 */
package com.dranonix.bcwhome;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义首页的tabItem
 */
public class BCWHomeTabView extends FrameLayout implements Checkable {
    /**
     * Its visibility is driven by mBadgeShow, and its text and size by setBadgeNum.
     */
    private TextView badgeTextView;//角标
    private ImageView tabImgView;
    private TextView tabTextView;
    private FrameLayout mImgContainer;//图片的容器

    /**
     * In dp; each constructor converts it to pixels, e.g. 30dp at density 2 gives 60px for
     * mImgDimension.
     */
    public static final int IMG_DEFAULT_SIZE = 30;

    private boolean mChecked;
    private ColorStateList mTextColor;
    private Drawable mImgDrawable;
    private String mTextString;
    /**
     * Held in sp, because TextView.setTextSize(float) reads its argument as sp.
     */
    private float mTextSize = TEXT_DEFAULT_SIZE;
    /**
     * These three sizes are held in pixels, converted from dp defaults or read as dimensions from
     * XML.
     */
    private float mImgDimension;
    private float mImgMargin;
    private float mImgContainerPadding;
    private boolean mBadgeShow;


    /**
     * The values to be used for the default R attribute style variables.
     */
    private static final float IMG_DEFAULT_MARGIN = 0f;

    /**
     * In dp, like IMG_DEFAULT_MARGIN; converted to pixels before init runs.
     */
    private static final float IMG_CONTAINER_DEFAULT_PADDING = 2f;

    public static final int TEXT_DEFAULT_SIZE = 14;

    public static final boolean IS_TEXT_DEFAULT_SHOWN = true;


    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * A second listener that setChecked notifies after onCheckedChangeListener, so two parties can
     * observe one tab.
     */
    private OnCheckedChangeListener onCheckedChangeWidgetListener;
    private boolean isTextShown = IS_TEXT_DEFAULT_SHOWN;
    /**
     * True while setChecked is calling listeners; a nested setChecked then updates state without
     * notifying again.
     */
    private boolean mBroadcasting;

    /**
     * The dp defaults are converted before init, so attributes left out of the XML fall back to
     * these pixel values.
     */
    public BCWHomeTabView(Context context) {
        super(context);
        mImgDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_SIZE, getResources().getDisplayMetrics());
        mImgMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_MARGIN, getResources().getDisplayMetrics());
        mImgContainerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_CONTAINER_DEFAULT_PADDING, getResources().getDisplayMetrics());
        init(null, 0);
    }


    public BCWHomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImgDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_SIZE, getResources().getDisplayMetrics());
        mImgMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_MARGIN, getResources().getDisplayMetrics());
        mImgContainerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_CONTAINER_DEFAULT_PADDING, getResources().getDisplayMetrics());
        init(attrs, 0);
    }

    public BCWHomeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mImgDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_SIZE, getResources().getDisplayMetrics());
        mImgMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_DEFAULT_MARGIN, getResources().getDisplayMetrics());
        mImgContainerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMG_CONTAINER_DEFAULT_PADDING, getResources().getDisplayMetrics());
        init(attrs, defStyle);
    }

    /**
     * A null attrs skips attribute reading, and the defaults set by the constructor are used.
     */
    private void init(AttributeSet attrs, int defStyle) {
        //加载用户自定义属性
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.BCWHomeTabView, defStyle, 0);

            isTextShown = a.getBoolean(R.styleable.BCWHomeTabView_bcwHomeTextShown, IS_TEXT_DEFAULT_SHOWN);

            mTextString = a.getString(R.styleable.BCWHomeTabView_bcwHomeTextString);

            mTextColor = a.getColorStateList(R.styleable.BCWHomeTabView_bcwHomeTextColor);

            // -1 marks an absent attribute, since a real pixel size is never negative.
            mTextSize = a.getDimensionPixelSize(R.styleable.BCWHomeTabView_bcwHomeTextSize, -1);

            if (mTextSize != -1) {
                // The XML dimension arrives in pixels and is turned back into sp for setTextSize;
                // e.g. 42px with a scaled density of 3 becomes 14sp.
                mTextSize = SizeUtils.px2sp(mTextSize);
            } else {
                mTextSize = TEXT_DEFAULT_SIZE;
            }

            mImgDimension = a.getDimension(R.styleable.BCWHomeTabView_bcwHomeImgDimension, mImgDimension);

            mImgMargin = a.getDimension(R.styleable.BCWHomeTabView_bcwHomeImgMargin, mImgMargin);

            mImgContainerPadding = a.getDimension(R.styleable.BCWHomeTabView_bcwHomeImgContainerPadding, mImgContainerPadding);

            // Only the initial state is set here; no listener exists yet, so nothing is notified.
            mChecked = a.getBoolean(R.styleable.BCWHomeTabView_bcwHomeTabChecked, mChecked);

            // Checked with hasValue so a tab without an icon attribute keeps mImgDrawable null,
            // which setImgDrawable then ignores.
            if (a.hasValue(R.styleable.BCWHomeTabView_bcwHomeImgDrawable)) {
                mImgDrawable = a.getDrawable(R.styleable.BCWHomeTabView_bcwHomeImgDrawable);
            }

            // Recycling returns the TypedArray to the pool; it must not be read after this.
            a.recycle();
        }
        initView();
    }


    /**
     * The setters called below dereference the child views, so they must come after the inflate
     * and findViewById calls.
     */
    private void initView() {
        //解析xml布局
        LayoutInflater.from(getContext()).inflate(R.layout.bcwhome_tab_view, this, true);

        tabImgView = findViewById(R.id.iv_tab_img);
        tabTextView = findViewById(R.id.tv_tab_text);
        badgeTextView = findViewById(R.id.tv_badge);
        mImgContainer = findViewById(R.id.layout_img_container);

        setTextShown(isTextShown);

        setTextString(mTextString);

        setTextColor(mTextColor);

        setTextSize(mTextSize);

        setImgDrawable(mImgDrawable);

        setImgDimension(mImgDimension);

        setImgMargin(mImgMargin);

        // The cast truncates, e.g. 2dp at density 2.75 gives 5.5px, padded as 5.
        setImgContainerPadding((int) mImgContainerPadding);

        // The children carry the checked state as selected, so selector drawables and color lists
        // on them react to it.
        tabImgView.setSelected(mChecked);
        tabTextView.setSelected(mChecked);

        // mBadgeShow is still false at construction, so the badge starts hidden.
        badgeTextView.setVisibility(mBadgeShow ? VISIBLE : GONE);

        // Makes touches end in performClick, which drives the toggle.
        setClickable(true);
    }

    public void setTextShown(boolean shown) {
        isTextShown = shown;
        tabTextView.setVisibility(shown ? VISIBLE : GONE);
    }

    public String getTextString() {
        return mTextString;
    }

    public BCWHomeTabView setTextString(String mTextString) {
        this.mTextString = mTextString;
        tabTextView.setText(mTextString);
        return this;
    }

    public ColorStateList getTextColor() {
        return mTextColor;
    }

    /**
     * A null color is ignored and the previous color stays on the label.
     */
    public BCWHomeTabView setTextColor(ColorStateList mTextColor) {
        if (mTextColor != null) {
            this.mTextColor = mTextColor;
            tabTextView.setTextColor(mTextColor);
        }
        return this;
    }

    public float getImgMargin() {
        return mImgMargin;
    }

    public BCWHomeTabView setImgMargin(float mImgMargin) {
        this.mImgMargin = mImgMargin;
        // The cast requires the icon's layout params to support margins; the params object is
        // changed in place and used at the next layout.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabImgView.getLayoutParams();
        int margin = (int) mImgMargin;
        lp.setMargins(margin, margin, margin, margin);
        return this;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Zero or negative sizes are ignored, which also keeps the -1 sentinel from init off the
     * label.
     */
    public BCWHomeTabView setTextSize(float mTextSize) {
        if (mTextSize > 0) {
            this.mTextSize = mTextSize;
            tabTextView.setTextSize(mTextSize);
        }
        return this;
    }

    public float getImgDimension() {
        return mImgDimension;
    }

    public BCWHomeTabView setImgDimension(float mImgDimension) {
        if (mImgDimension > 0) {
            this.mImgDimension = mImgDimension;
            // The cast requires the icon's parent to be a FrameLayout, or this throws
            // ClassCastException.
            final LayoutParams lp = (LayoutParams) tabImgView.getLayoutParams();
            lp.width = lp.height = (int) mImgDimension;
        }
        return this;
    }

    public Drawable getImgDrawable() {
        return mImgDrawable;
    }

    public BCWHomeTabView setImgDrawable(Drawable mImgDrawable) {
        if (mImgDrawable != null) {
            this.mImgDrawable = mImgDrawable;
            tabImgView.setImageDrawable(mImgDrawable);
        }
        return this;
    }

    /**
     * Takes pixels; the float field is not updated, only the container's padding.
     */
    public BCWHomeTabView setImgContainerPadding(int padding) {
        mImgContainer.setPadding(padding, padding, padding, padding);
        return this;
    }

    public ImageView getTabImgView() {
        return tabImgView;
    }

    public FrameLayout getImgContainer() {
        return mImgContainer;
    }

    public TextView getTabTextView() {
        return tabTextView;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener onCheckedChangeWidgetListener) {
        this.onCheckedChangeWidgetListener = onCheckedChangeWidgetListener;
    }

    /**
     * Only visibility is changed here; text and size come from setBadgeNum.
     */
    public void setBadgeShown(boolean shown) {
        mBadgeShow = shown;
        badgeTextView.setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * A positive count shows its number, capped as "99+" above 99 (150 shows "99+", 7 shows "7");
     * zero or less empties the badge into an 8dp dot.
     */
    public void setBadgeNum(int num) {
        if (num > 0) {
            String text = num + "";
            if (num > 99) {
                text = "99+";
            }
            badgeTextView.setText(text);
            int padding = SizeUtils.dp2px(3.5f);
            badgeTextView.setPadding(padding, 0, padding, 0);

            LayoutParams lp = (LayoutParams) badgeTextView.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;

        } else {
            badgeTextView.setText("");
            badgeTextView.setPadding(0, 0, 0, 0);
            LayoutParams lp = (LayoutParams) badgeTextView.getLayoutParams();
            lp.height = lp.width = SizeUtils.dp2px(8);
            badgeTextView.setLayoutParams(lp);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal states return at once, so repeated calls neither refresh nor notify.
        if (mChecked != checked) {
            mChecked = checked;
            tabImgView.setSelected(mChecked);
            tabTextView.setSelected(mChecked);
            // Rebuilds this view's drawable state after the children have been updated.
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (mBroadcasting) {
                return;
            }
            mBroadcasting = true;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, mChecked);
            }

            if (onCheckedChangeWidgetListener != null) {
                onCheckedChangeWidgetListener.onCheckedChanged(this, mChecked);
            }
            mBroadcasting = false;
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Only an unchecked tab changes, so clicking a checked tab leaves it checked, as a radio
        // button does.
        if (!isChecked()) {
            setChecked(!mChecked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets any OnClickListener see the new checked state.
        toggle();

        final boolean handled = super.performClick();
        if (!handled) {
            // Plays the click sound only when no click listener handled the click.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BCWHomeTabView tabView, boolean isChecked);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the checked flag is saved; text, icon and badge must be set again by the owner.
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not made by this class is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Goes through setChecked, so listeners are notified if the restored value differs.
        setChecked(ss.checked);
        requestLayout();
    }


    /**
     * Carries the checked flag through a Parcel after the superclass state.
     */
    static class SavedState extends BaseSavedState {
        //当前View的状态
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Must read in the same order as writeToParcel: superclass state first, then the boxed
         * Boolean.
         */
        private SavedState(Parcel in) {
            super(in);
            //从Parcel容器中读取到当前的数据
            checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            //将当前状态存入存储容器中
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return "TabView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
