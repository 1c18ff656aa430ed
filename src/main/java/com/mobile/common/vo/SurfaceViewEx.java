/*
 * Holds the state of one pane in a multi-pane live preview: the SurfaceView and its
 * RelativeLayout, the pane's top-left position and original size, its index and the number of
 * panes on the page, a snapshot bitmap, and two player references. Only plain getters and setters
 * exist, so callers must supply the view, the position and the players before other code uses
 * them. decodeType starts at 1, which its comment maps to hardware decoding, and both line-drawing
 * flags start true. No member checks a value or links one field to another.
 */
package com.mobile.common.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.mobile.wiget.audiovideo.SW_VideoPlayer;
import com.mobile.wiget.audiovideo.SW_VideoPlayerByOpenGL;

//处理多路预览的类
public class SurfaceViewEx {

    /**
     * Not created here; the holder keeps whatever view the caller supplies.
     */
    private SurfaceView surfaceView;
    private RelativeLayout realplayLayout;
    //区域的 左上角的坐标
    private int x;
    //区域的 左上角的坐标
    private int y;
    //需要播放的窗口的原始宽高
    private int width;
    /**
     * Height pairs with width as the pane's original size; this class never updates either value
     * on its own.
     */
    private int height;
    //对应通道不需要改变而不再重复播放，relogin时关闭
    private boolean isOpenZoom;

    private Bitmap recordImageBitmap;
    /**
     * The pane's position among count panes; no check keeps index below count.
     */
    private int index;
    private int count; //当前页面的显示窗口数量

    /**
     * The plain player and the OpenGL player are set independently, and nothing here clears one
     * when the other is set.
     */
    private SW_VideoPlayer sw_VideoPlayer;
    private SW_VideoPlayerByOpenGL sw_videoPlayerByOpenGL;
    //0:openGL  1:硬解码
    private int decodeType = 1;
    /**
     * Starts true like isIllegalAreaLine, so both kinds of line show by default until a caller
     * turns them off.
     */
    private boolean isOpenSmartLine = true;
    //区域绘制默认显示的
    private boolean isIllegalAreaLine = true;
    private Context context;

    public SW_VideoPlayerByOpenGL getSw_videoPlayerByOpenGL() {
        return sw_videoPlayerByOpenGL;
    }

    public void setSw_videoPlayerByOpenGL(SW_VideoPlayerByOpenGL sw_videoPlayerByOpenGL) {
        this.sw_videoPlayerByOpenGL = sw_videoPlayerByOpenGL;
    }

    public SW_VideoPlayer getSw_VideoPlayer() {
        return sw_VideoPlayer;
    }

    public void setSw_VideoPlayer(SW_VideoPlayer sw_VideoPlayer) {
        this.sw_VideoPlayer = sw_VideoPlayer;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getRecordImageBitmap() {
        return recordImageBitmap;
    }

    public void setRecordImageBitmap(Bitmap recordImageBitmap) {
        this.recordImageBitmap = recordImageBitmap;
    }

    public boolean isOpenZoom() {
        return isOpenZoom;
    }

    public void setOpenZoom(boolean openZoom) {
        isOpenZoom = openZoom;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * These are plain fields, not View coordinates, since SurfaceViewEx does not extend View.
     */
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public RelativeLayout getRealplayLayout() {
        return realplayLayout;
    }

    public void setRealplayLayout(RelativeLayout realplayLayout) {
        this.realplayLayout = realplayLayout;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public boolean isOpenSmartLine() {
        return isOpenSmartLine;
    }

    public void setOpenSmartLine(boolean openSmartLine) {
        isOpenSmartLine = openSmartLine;
    }

    public boolean isIllegalAreaLine() {
        return isIllegalAreaLine;
    }

    public void setIllegalAreaLine(boolean illegalAreaLine) {
        isIllegalAreaLine = illegalAreaLine;
    }
}
