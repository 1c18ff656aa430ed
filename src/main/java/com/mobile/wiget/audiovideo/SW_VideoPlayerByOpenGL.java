/*
 * Binds a native decoder player to an OpenGL-rendered play surface through the JNI API and draws
 * analytics overlays (rule lines, illegal-parking polygons, tracked-target boxes and a status
 * text) on a separate overlay surface. createVideo must run first: it starts OpenGL on the play
 * surface and, only if overlay surface 100 exists, allocates the rule, target and area structures
 * and calls update. update passes rgbBuffer and those structures to setVideoPlayerHandle, and the
 * same objects are later read by drawSdkUserData and drawIllegalArea. Each refreashVideoView call
 * locks this player's slot of the overlay, clears it and redraws. A HashMap plus an
 * insertion-ordered list keep tracked targets across refreshes.
 */
package com.mobile.wiget.audiovideo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.SW_DecodePlayerJNIAPI;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.userData.IllegalArea;
import com.mobile.wiget.userData.InnerTarget;
import com.mobile.wiget.userData.InnerTargetAttr;
import com.mobile.wiget.userData.InnerTargetVca;
import com.mobile.wiget.userData.TLineInfo;
import com.mobile.wiget.userData.UDRuleData;
import com.mobile.wiget.userData.UserDataIllegalParkInfo;
import com.mobile.wiget.userData.VACTTargetAttr;
import com.mobile.wiget.userData.VACTTargetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SW_VideoPlayerByOpenGL implements SurfaceHolder.Callback {
	public static final String TAG = "SW_VideoPlayerByOpenGL";
	private SurfaceViewEx surfaceView = null;
	private SurfaceViewEx surface_top_draw = null;
	private Rect rectSurface;
	/**
	 * Native player handle; when it is -1, surfaceChanged and updateSurfaceChange skip their
	 * native calls.
	 */
	private long playerfd;
	/**
	 * Number of player slots sharing the overlay surface; together with index it selects the
	 * sub-rectangle that refreashVideoView locks.
	 */
	private int count;

	private int index;
	private boolean isrefershBlack = false;

	private String levelSign = "";

	/**
	 * Last non-zero value from iValue[17] of any target attribute; it is displayed divided by
	 * 1000, so 2500 prints as 2.5m.
	 */
	private int deep;
	private int alarmCount = 0;

	private int isAlarm = 0;
	private UDRuleData uDRuleDatas[] = new UDRuleData[16];
	public InnerTargetVca innerTargetVca;
	public InnerTargetAttr innerTargetAttr;

	Paint mPaint = null;
	Paint mPaintting = null;

	/**
	 * Counts refreshes without an alarm; starting at 3 lets the very first alarm-free refresh
	 * reset the colour to green at once.
	 */
	private int alarmShowCount = 3;

	// 进行中目标跟踪
	private Map<Integer, InnerTarget> targetMap;
	/**
	 * Target ids in insertion order, used to evict the oldest entry from targetMap once more than
	 * 100 are held.
	 */
	private List<Integer> targetList;

	public IllegalArea illegalArea;

	public void setIllegalArea(IllegalArea illegalArea) {
		this.illegalArea = illegalArea;
	}

	/**
	 * RGBA frame buffer of 4 bytes per overlay pixel, handed to native code in update.
	 */
	public byte[] rgbBuffer = null;
	private int videoWidth = 0;
	private int videoHeight = 0;

	/**
	 * Returns -1 when no play surface is registered for iPlayId and 0 when overlay surface 100 is
	 * missing; in that case update is never called, so no buffer or structures reach native code.
	 * The width and height parameters are not read here.
	 */
	public int createVideo(int iPlayId, int interFaceType, int bufferCount, long playerfd, int width, int height) {
		this.playerfd = playerfd;
		surfaceView = BusinessController.getInstance().getSurfaceViewEx(iPlayId);
		if (surfaceView == null) {
			Log.e(TAG, "surfaceView == null || surfaceViewEx.surfaceView == null");
			return -1;
		}
		SW_DecodePlayerJNIAPI.GetInstance().initOpenGL(surfaceView.getSurfaceView().getHolder().getSurface(),
				surfaceView.getSurfaceView().getWidth(), surfaceView.getSurfaceView().getHeight(), playerfd);

		surface_top_draw = BusinessController.getInstance().getSurfaceViewEx(100);
		if (surface_top_draw == null) {
			// 无绘制层
			return 0;
		}
		// Overlay sizes and structures must exist before update, because update sizes rgbBuffer
		// from videoWidth and videoHeight.
		initDrawLine();
		// The callback is registered on the play surface, not on the overlay, so resizes of the
		// video surface reach surfaceChanged.
		addListener();

		return update(videoWidth, videoHeight);
	}

	/**
	 * Captures the overlay size, fixes the slot, allocates every fixed-size array entry and sets
	 * up both paints. The native side and the draw loops index these arrays directly, so each
	 * element must be non-null.
	 */
	private void initDrawLine() {
		videoWidth = surface_top_draw.getSurfaceView().getWidth();
		videoHeight = surface_top_draw.getSurfaceView().getHeight();
		// A count above 1 means a slot was already assigned, so index and count are kept;
		// otherwise both are taken from the overlay view.
		index = this.count > 1 ? index : surface_top_draw.getIndex();
		count = this.count > 1 ? count : surface_top_draw.getCount();
		// Clamps count to at least 1 so a single full-surface slot is used when the view reports
		// 0.
		count = count > 1 ? count : 1;
		for (int i = 0; i < uDRuleDatas.length; i++) {
			UDRuleData udRuleData = new UDRuleData();
			for (int j = 0; j < udRuleData.gettLineInfos().length; j++) {
				udRuleData.gettLineInfos()[j] = new TLineInfo();
			}
			uDRuleDatas[i] = udRuleData;
		}

		innerTargetVca = new InnerTargetVca();
		for (int i = 0; i < innerTargetVca.getVactTargetInfos().length; i++) {
			innerTargetVca.getVactTargetInfos()[i] = new VACTTargetInfo();
		}
		innerTargetAttr = new InnerTargetAttr();
		for (int i = 0; i < innerTargetAttr.getVACTTargetAttr().length; i++) {
			innerTargetAttr.getVACTTargetAttr()[i] = new VACTTargetAttr();
		}
		// Replaces any area set earlier through setIllegalArea with an empty one.
		illegalArea = new IllegalArea();
		for (int i = 0; i < illegalArea.getUserDataIllegalParkInfo().length; i++) {
			illegalArea.getUserDataIllegalParkInfo()[i] = new UserDataIllegalParkInfo();
		}

		// Outline paint used for every line and box; drawSdkUserData switches its colour between
		// red and green.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// 空心矩形
		mPaint.setStyle(Paint.Style.STROKE);
		// 设置宽度
		mPaint.setStrokeWidth(5);
		mPaint.setAlpha(100);
		mPaint.setColor(Color.GREEN);

		// Fill paint with 30px text used only for the status text.
		mPaintting = new Paint();
		mPaintting.setStyle(Paint.Style.FILL);
		mPaintting.setStrokeWidth(1);
		mPaintting.setColor(Color.GREEN);
		mPaintting.setTextSize(30);

		if (targetMap == null) {
			targetMap = new HashMap<>();
		}
		if (targetList == null) {
			targetList = new ArrayList<>();
		}
	}

	/**
	 * Sizes the buffer from the stored overlay size, not from its parameters; for example, a
	 * 1080x1920 overlay gives 1080*1920*4 = 8,294,400 bytes.
	 */
	public int update(int width, int height) {
		// Drops the old buffer reference and requests collection before allocating, so two large
		// buffers need not be held together.
		rgbBuffer = null;
		System.gc();

		rgbBuffer = new byte[videoWidth * videoHeight * 4];

		// Rule data is rebuilt on every call, while the target and area objects are created only
		// when still null and otherwise keep their contents.
		for (int i = 0; i < uDRuleDatas.length; i++) {
			UDRuleData udRuleData = new UDRuleData();
			for (int j = 0; j < udRuleData.gettLineInfos().length; j++) {
				udRuleData.gettLineInfos()[j] = new TLineInfo();
			}
			uDRuleDatas[i] = udRuleData;
		}
		if (innerTargetVca == null) {
			innerTargetVca = new InnerTargetVca();
			for (int i = 0; i < innerTargetVca.getVactTargetInfos().length; i++) {
				innerTargetVca.getVactTargetInfos()[i] = new VACTTargetInfo();
			}
		}

		if (innerTargetAttr == null) {
			innerTargetAttr = new InnerTargetAttr();
			for (int i = 0; i < innerTargetAttr.getVACTTargetAttr().length; i++) {
				innerTargetAttr.getVACTTargetAttr()[i] = new VACTTargetAttr();
			}
		}
		if (targetMap == null) {
			targetMap = new HashMap<>();
		}
		if (targetList == null) {
			targetList = new ArrayList<>();
		}

		// Passes the exact objects the draw methods read, so these references must not be replaced
		// without calling update again.
		SW_DecodePlayerJNIAPI.GetInstance().setVideoPlayerHandle(playerfd, rgbBuffer, uDRuleDatas, innerTargetVca,
				innerTargetAttr, illegalArea);
		return 0;
	}

	// 监听surfaceView的变化
	public void addListener() {
		surfaceView.getSurfaceView().getHolder().addCallback(this);
	}

	/**
	 * iType 99 releases only the overlay and leaves the play surface callback and its OpenGL
	 * buffer in place; any other value releases both.
	 */
	public int destroyVideo(int iType) {
		if (surface_top_draw != null) {
			surface_top_draw.getSurfaceView().getHolder().removeCallback(this);
			// Hiding and then showing the overlay SurfaceView on the UI thread makes it drop and
			// recreate its surface.
			ThreadUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					surface_top_draw.getSurfaceView().setVisibility(View.GONE);
					surface_top_draw.getSurfaceView().setVisibility(View.VISIBLE);
				}
			});
			SW_DecodePlayerJNIAPI.GetInstance()
					.destorybufferOpenGL(surface_top_draw.getSurfaceView().getId());
		}
		try {
			if (iType != 99) {
				surfaceView.getSurfaceView().getHolder().removeCallback(this);
				SW_DecodePlayerJNIAPI.GetInstance().destorybufferOpenGL(surfaceView.getSurfaceView().getId());
			}
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public int setRecordStatus(int bRecord) {
		return 0;
	}

	/**
	 * Returns 0 without doing any work.
	 */
	public int refreashNoVideoViewBlack(int width, int height) {
		return 0;
	}

	/**
	 * Returns -1 when either surface is missing, when the slot rectangle cannot be computed, when
	 * the canvas cannot be locked or when drawing throws; otherwise 0.
	 */
	public int refreashVideoView() {
		if (surfaceView == null || surfaceView.getSurfaceView() == null) {
			Log.e(TAG, "surfaceView == null || surfaceView.getSurfaceView() == null");
			return -1;
		}
		if (surface_top_draw == null || surface_top_draw.getSurfaceView() == null) {
			Log.e(TAG, "surfaceView == null || surfaceView.getSurfaceView() == null");
			return -1;
		}
		Canvas canvas = null;
		try {
			if (rectSurface == null) {
				rectSurface = new Rect();
			}
			rectSurface.left = 0;
			rectSurface.top = 0;
			rectSurface.right = this.surface_top_draw.getSurfaceView().getWidth();
			rectSurface.bottom = this.surface_top_draw.getSurfaceView().getHeight();
			Rect showRect = new Rect();
			// Splits the overlay into count slots and writes slot index into showRect, so several
			// players can share one overlay without overwriting each other.
			int iRet = CommonFunc.getShowRect(index, count, rectSurface, showRect);
			if (iRet == -1) {
				Log.e(TAG, "getShowRect iRet == -1");
				return -1;
			}
			canvas = surface_top_draw.getSurfaceView().getHolder().lockCanvas(showRect);
			if (canvas == null) {
				Log.e(TAG, "canvas == null");
				return -1;
			}
			// The CLEAR mode erases the previous frame's drawing inside the locked rectangle,
			// leaving it transparent over the video.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			if (!isrefershBlack) {
				if (this.surface_top_draw.isOpenSmartLine()) {
					drawSdkUserData(canvas);
				}
			}

			if (!isrefershBlack) {
				if (this.surface_top_draw.isIllegalAreaLine()) {
					drawIllegalArea(canvas);
				}
			}

			isrefershBlack = false;
			surface_top_draw.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
		} catch (Exception e) {
			Log.e(TAG, "refreashVideoView error " + e.getMessage());
			e.printStackTrace();
			// Posting the canvas even after an error keeps the holder from staying locked, which
			// would make every later lockCanvas call fail.
			if (canvas != null) {
				Log.e(TAG, "Exception e unlockCanvasAndPost");
				surface_top_draw.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
			}
			return -1;
		}
		return 0;
	}

	public UDRuleData[] getUDRuleData() {
		return uDRuleDatas;
	}

	public InnerTargetVca getInnerTargetVca() {
		return innerTargetVca;
	}

	public InnerTargetAttr getInnerTargetAttr() {
		return innerTargetAttr;
	}

	public IllegalArea getIllegalArea() {
		return illegalArea;
	}

	/**
	 * Draws each illegal-parking area as a closed polygon, always joining the last point back to
	 * the first.
	 */
	public void drawIllegalArea(Canvas canvas) {
		int vieww;
		int viewh;
		int llDws = 0;
		int ltPs = 0;

		// With zoom on, coordinates scale to the SurfaceViewEx size and shift by its position; for
		// example getX() = -200 gives ltPs = 200, so each x is drawn 200 px further left.
		if (surface_top_draw.isOpenZoom()) {
			vieww = surface_top_draw.getWidth();
			viewh = surface_top_draw.getHeight();
			ltPs = -surface_top_draw.getX();
			llDws = -surface_top_draw.getY();
		} else {
			vieww = surface_top_draw.getSurfaceView().getWidth();
			viewh = surface_top_draw.getSurfaceView().getHeight();
		}
		if (illegalArea == null) {
			return;
		}

		// Only the first 12 entries are read, and entries with no points or more than 16 points
		// are skipped.
		for (int i = 0; i < 12; i++) {
			if (illegalArea.getUserDataIllegalParkInfo()[i] == null
					|| illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() <= 0
					|| illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() > 16) {
				continue;
			}
			// j advances inside the body; the last point connects back to the first
			for (int j = 0; j < illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() && j < 16;) {

				UserDataIllegalParkInfo tlineIfo = illegalArea.getUserDataIllegalParkInfo()[i];

				// Points are stored on a 0..10000 scale; x = 5000 on a 1080 px view maps to 540.
				float x0 = tlineIfo.getX()[j] / 10000f;
				x0 = x0 * vieww;
				float y0 = tlineIfo.getY()[j] / 10000f;
				y0 = y0 * viewh;
				float x1 = 0;
				float y1 = 0;
				j++;
				// After the last point the segment wraps to point 0, so n points give n segments;
				// a single point gives a zero-length line.
				if (j > illegalArea.getUserDataIllegalParkInfo()[i].getUsPointNum() - 1) {
					x1 = tlineIfo.getX()[0] / 10000f;
					x1 = x1 * vieww;
					y1 = tlineIfo.getY()[0];
				} else {
					x1 = tlineIfo.getX()[j] / 10000f;
					x1 = x1 * vieww;
					y1 = tlineIfo.getY()[j];
				}
				y1 = y1 / 10000f;
				y1 = y1 * viewh;
				float left = x0 - ltPs;
				float top = y0 - llDws;
				float right = x1 - ltPs;
				float frame = y1 - llDws;

				canvas.drawLine(left, top, right, frame, mPaint);
			}
		}

	}

	/**
	 * Updates target tracking and the alarm state from the target attributes, then draws rule
	 * lines, the status text and target boxes, in that order.
	 */
	public void drawSdkUserData(Canvas canvas) {

		int vieww;
		int viewh;
		int llDws = 0;
		int ltPs = 0;

		if (surface_top_draw.isOpenZoom()) {
			vieww = surface_top_draw.getWidth();
			viewh = surface_top_draw.getHeight();
			ltPs = -surface_top_draw.getX();
			llDws = -surface_top_draw.getY();
		} else {
			vieww = surface_top_draw.getSurfaceView().getWidth();
			viewh = surface_top_draw.getSurfaceView().getHeight();
		}

		boolean isAlarms = false;

		boolean islevel = false;
		// At most 16 attributes are read, whatever usCount says.
		for (int i = 0; i < innerTargetAttr.getUsCount() && i < 16; i++) {
			if (innerTargetAttr.getVACTTargetAttr()[i] != null) {

				// New ids are added to both targetMap and targetList; this loop never evicts, only
				// the target loop below trims the list.
				if (targetMap.containsKey(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId())) {
					InnerTarget target = targetMap.get(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId());
					if (target == null) {
						target = new InnerTarget();
					}
					if (target.getVactTargetAttr() == null) {
						target.setVactTargetAttr(innerTargetAttr.getVACTTargetAttr()[i]);
					}

				} else {
					InnerTarget target = new InnerTarget();
					target.setVactTargetAttr(innerTargetAttr.getVACTTargetAttr()[i]);
					targetMap.put(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId(), target);
					targetList.add(innerTargetAttr.getVACTTargetAttr()[i].getiTargetId());
				}

				// Any attribute with a non-zero iValue[5] makes this frame an alarm frame.
				if (innerTargetAttr.getVACTTargetAttr()[i].getiValue()[5] != 0) {
					isAlarms = true;
				}
				int curDeep = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[17];
				if (curDeep != 0) {
					deep = curDeep;
				}

				if (innerTargetAttr.getVACTTargetAttr()[i].getiValue()[18] != 0) {
					islevel = true;
				}

				// Overwritten on each pass, so the value from the last attribute read is the one
				// shown.
				alarmCount = innerTargetAttr.getVACTTargetAttr()[i].getiValue()[8];

			}
		}
		// Red appears at once on an alarm frame, but green returns only when alarmShowCount
		// reaches 3; the counter is not reset while alarming, so this takes one to three
		// alarm-free frames.
		if (isAlarms) {
			isAlarm = 1;
		} else {
			alarmShowCount++;
			if (alarmShowCount >= 3) {
				isAlarm = 0;
				alarmShowCount = 0;
			}
		}
		if (islevel) {
			levelSign = "-";
		} else {
			levelSign = "";
		}

		if (isAlarm != 0) {
			mPaint.setColor(Color.RED);
			mPaintting.setColor(Color.RED);
		} else {
			mPaint.setColor(Color.GREEN);
			mPaintting.setColor(Color.GREEN);
		}
		boolean isDrawLine = false;
		boolean isDrawText = false;
		boolean isDrawRect = false;
		String str = "";

		for (int i = 0; i < uDRuleDatas.length; i++) {
			UDRuleData udRuleData = uDRuleDatas[i];
			if (udRuleData.getcOsd() != 0) {
				// Shows the rule number plus one with two digits: cRuleNo 0 gives "01", and
				// cRuleNo 9 gives "10".
				String show = udRuleData.getcRuleNo() + 1 > 9 ? "" : "0";
				show = show + (udRuleData.getcRuleNo() + 1);

				// Types 0x0f and 0x23 show the level text and set isDrawRect, which changes how
				// target boxes are drawn below; other types show the alarm count.
				if (udRuleData.getcVcaType() == 0x0f) {
					str += "LEVEL:" + levelSign + deep / 1000f + "m   " + show + " -gauge\n";
					isDrawText = true;
					isDrawRect = true;
				} else if (udRuleData.getcVcaType() == 0x23) {
					str += "LEVEL:" + levelSign + deep / 1000f + "m   " + show + " -seeper\n";
					isDrawText = true;
					isDrawRect = true;
				} else {
					str += alarmCount + " alarm  " + show + " -junction\n";
					isDrawText = true;
				}

			}
			// At most 64 lines per rule and 8 points per line are read.
			if (udRuleData.getcLineNum() > 0) {

				for (int j = 0; j < udRuleData.getcLineNum() && j < 64; j++) {

					// k advances inside the body; closed lines connect the last point back to the first
					for (int k = 0; k < udRuleData.gettLineInfos()[j].getcPointNum() && k < 8;) {

						TLineInfo tlineIfo = udRuleData.gettLineInfos()[j];
						float x0 = tlineIfo.getX()[k] / 10000f;
						x0 = x0 * vieww;
						float y0 = tlineIfo.getY()[k] / 10000f;
						y0 = y0 * viewh;
						float x1 = 0;
						float y1 = 0;
						k++;
						// For an open line the loop stops at the last point, so n points give n-1
						// segments; a closed line also joins the last point to the first, giving n
						// segments.
						if (k > udRuleData.gettLineInfos()[j].getcPointNum() - 1) {

							if (tlineIfo.getcClose() == 0) {
								break;
							}

							x1 = tlineIfo.getX()[0] / 10000f;
							x1 = x1 * vieww;
							y1 = tlineIfo.getY()[0];
						} else {
							x1 = tlineIfo.getX()[k] / 10000f;
							x1 = x1 * vieww;
							y1 = tlineIfo.getY()[k];
						}

						y1 = y1 / 10000f;
						y1 = y1 * viewh;
						float left = x0 - ltPs;
						float top = y0 - llDws;
						float right = x1 - ltPs;
						float frame = y1 - llDws;
						canvas.drawLine(left, top, right, frame, mPaint);
						isDrawLine = true;
					}

				}

			}
		}

		// The text is anchored 30 px from the left at 90% of the overlay height.
		if (isDrawText) {
			canvas.drawText(str, 30, (float) (surface_top_draw.getSurfaceView().getHeight() * 0.9), mPaintting);
		}

		// Copies each reported box into the stored target for its id, creating the entry when the
		// id is new.
		for (int i = 0; i < innerTargetVca.getUsCount() && i < 16; i++) {
			if (innerTargetVca.getVactTargetInfos()[i] != null) {

				if (targetMap.containsKey(innerTargetVca.getVactTargetInfos()[i].getId())) {
					InnerTarget target = targetMap.get(innerTargetVca.getVactTargetInfos()[i].getId());
					if (target == null) {
						target = new InnerTarget();
					}
					VACTTargetInfo targetVact = target.getVactTargetInfo();
					if (targetVact == null) {
						targetVact = new VACTTargetInfo();
					}
					targetVact.setFlashcount(innerTargetVca.getVactTargetInfos()[i].getFlashcount());
					targetVact.setId(innerTargetVca.getVactTargetInfos()[i].getId());
					targetVact.setUsBottom(innerTargetVca.getVactTargetInfos()[i].getUsBottom());
					targetVact.setUsDirection(innerTargetVca.getVactTargetInfos()[i].getUsDirection());
					targetVact.setUsLeft(innerTargetVca.getVactTargetInfos()[i].getUsLeft());
					targetVact.setUsRight(innerTargetVca.getVactTargetInfos()[i].getUsRight());
					targetVact.setUsTop(innerTargetVca.getVactTargetInfos()[i].getUsTop());
					target.setVactTargetInfo(targetVact);
				} else {
					InnerTarget target = new InnerTarget();
					VACTTargetInfo targetVact = new VACTTargetInfo();
					targetVact.setFlashcount(innerTargetVca.getVactTargetInfos()[i].getFlashcount());
					targetVact.setId(innerTargetVca.getVactTargetInfos()[i].getId());
					targetVact.setUsBottom(innerTargetVca.getVactTargetInfos()[i].getUsBottom());
					targetVact.setUsDirection(innerTargetVca.getVactTargetInfos()[i].getUsDirection());
					targetVact.setUsLeft(innerTargetVca.getVactTargetInfos()[i].getUsLeft());
					targetVact.setUsRight(innerTargetVca.getVactTargetInfos()[i].getUsRight());
					targetVact.setUsTop(innerTargetVca.getVactTargetInfos()[i].getUsTop());
					target.setVactTargetInfo(targetVact);

					targetMap.put(innerTargetVca.getVactTargetInfos()[i].getId(), target);
					targetList.add(innerTargetVca.getVactTargetInfos()[i].getId());
				}

				// Once more than 100 ids are held, the oldest one is evicted from both the list
				// and the map.
				if (targetList.size() > 100) {
					int peekID = targetList.remove(0);
					targetMap.remove(peekID);
				}

			}
		}

		if (targetMap == null) {
			return;
		}

		Iterator<Integer> it = targetMap.keySet().iterator();
		while (it.hasNext()) {
			InnerTarget subTarget = targetMap.get(it.next());
			if (subTarget == null) {
				continue;
			}
			VACTTargetInfo targetVact = subTarget.getVactTargetInfo();
			if (targetVact != null) {
				// flashcount counts down once per refresh; a target with flashcount 2 is handled
				// on three refreshes (2, 1, 0) and then skipped once it reaches -1.
				if (targetVact.getFlashcount() < 0) {
					continue;
				}
				// The decrement runs even when nothing is drawn this frame.
				targetVact.setFlashcount(targetVact.getFlashcount() - 1);
				// Boxes are drawn only when some rule produced text or lines in this refresh.
				if (isDrawText || isDrawLine) {
					// Skips boxes whose left equals right and top equals bottom.
					if (targetVact.getUsLeft() != targetVact.getUsRight() || targetVact.getUsTop() != targetVact.getUsBottom()) {
						// Box coordinates are on a 176x144 grid; usLeft 88 on a 1080 px view maps
						// to 540.
						float left = targetVact.getUsLeft() / 176f;
						left = left * vieww;
						float top = targetVact.getUsTop() / 144f;
						top = top * viewh;
						float right = targetVact.getUsRight() / 176f;
						right = right * vieww;
						float frame = targetVact.getUsBottom() / 144f;
						frame = frame * viewh;
						// For level rules a single line from top-left to bottom-right is drawn;
						// otherwise corner brackets are drawn.
						if (isDrawRect) {
							canvas.drawLine(left - ltPs, top - llDws, right - ltPs, frame - llDws, mPaint);
						} else {
							drawSdkRect((int) left - ltPs, (int) top - llDws, (int) right - ltPs, (int) frame - llDws,
									canvas, mPaint);
						}
					}
				}

			}
		}
	}

	/**
	 * Draws only the four corners of the box, each as two 20 px arms pointing inward.
	 */
	private void drawSdkRect(int left, int top, int right, int bottom, Canvas canvas, Paint paint) {
		// left,top
		canvas.drawLine(left, top, left + 20, top, paint);
		canvas.drawLine(left, top, left, top + 20, paint);
		// left ,bottom
		canvas.drawLine(left, bottom, left + 20, bottom, paint);
		canvas.drawLine(left, bottom, left, bottom - 20, paint);
		// right ,top
		canvas.drawLine(right, top, right - 20, top, paint);
		canvas.drawLine(right, top, right, top + 20, paint);
		// right ,bottom
		canvas.drawLine(right, bottom, right - 20, bottom, paint);
		canvas.drawLine(right, bottom, right, bottom - 20, paint);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Forwards the new play surface size and surface to native OpenGL so rendering matches the
		// resized view.
		if (playerfd != -1) {
			SW_DecodePlayerJNIAPI.GetInstance().setOpenGLwh(width, height, playerfd,
					surfaceView.getSurfaceView().getHolder().getSurface(),
					surfaceView.getSurfaceView().getId());
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public void updateSurfaceChange(int left, int top, int vieww, int viewh) {
		if (playerfd != -1) {
			SW_DecodePlayerJNIAPI.GetInstance().updateSurfaceChangeOpenGL(left, top, vieww, viewh,
					surfaceView.getSurfaceView().getId(), playerfd);
		}
	}

	public void destroyListener() {
		surfaceView.getSurfaceView().getHolder().removeCallback(this);
	}

	public int getOpenGLMaxSize() {
		return SW_DecodePlayerJNIAPI.GetInstance().getOpenGLMaxSize();
	}

	/**
	 * Any non-zero value turns on both overlay kinds on both views and shows the overlay, and 0
	 * turns them off and hides it; returns 1 on success, or -1 when either surface is missing.
	 */
	public int setSmartLine(int isSh) {

		if (surfaceView != null && surface_top_draw != null) {
			if (isSh == 0) {
				surfaceView.setIllegalAreaLine(false);
				this.surfaceView.setOpenSmartLine(false);
				surface_top_draw.setIllegalAreaLine(false);
				surface_top_draw.setOpenSmartLine(false);
				surface_top_draw.getSurfaceView().setVisibility(View.GONE);
			} else {
				surfaceView.setIllegalAreaLine(true);
				this.surfaceView.setOpenSmartLine(true);
				surface_top_draw.setIllegalAreaLine(true);
				surface_top_draw.setOpenSmartLine(true);
				surface_top_draw.getSurfaceView().setVisibility(View.VISIBLE);

			}
			return 1;
		}
		return -1;
	}
}
