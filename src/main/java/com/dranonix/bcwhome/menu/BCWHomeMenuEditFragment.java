/*
 * Shows an editable grid of home menus: the selected menus under one header, then the
 * not-yet-added menus under another, both loaded from the menu manager's local storage. One flat
 * item list mixes header rows and menu cells, and the grid's span lookup lays these out as
 * full-width headers and three-per-row cells. Dragging runs through ItemTouchHelper: the adapter
 * asks this fragment to start a drag, and the callback reports moves back to onItemMove, which
 * reorders the adapter's data. saveMenu relies on the adapter created in onViewCreated; called
 * before that, it fails and returns false.
 */
package com.dranonix.bcwhome.menu;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bcwhome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu编辑画面
 */
public class BCWHomeMenuEditFragment extends Fragment implements OnItemDragListener {
    private RecyclerView mRecyclerView;
    private LabelSelectionAdapter mLabelSelectionAdapter;
    private ItemTouchHelper mHelper;

    public static BCWHomeMenuEditFragment newInstance() {
        Bundle args = new Bundle();
        BCWHomeMenuEditFragment fragment = new BCWHomeMenuEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(inflater.getContext());
        // Turning off clipping lets children, such as a dragged item, draw over the padding and
        // outside their own bounds.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BCWHomeMenuManagerImpl manager = new BCWHomeMenuManagerImpl();
        // 视图类型: 3 已添加表头, 2 已添加菜单, 4 未添加表头, 1 未添加菜单
        List<LabelSelectionItem> data = new ArrayList<>();
        data.add(new LabelSelectionItem(3, getString(R.string.bcwhome_menu_current)));
        List<BCWHomeMenu> selectedList = manager.getLocalSelectedMenuList();
        // A null or empty stored list leaves the header with no menu cells beneath it.
        if (selectedList != null && selectedList.size() > 0) {
            for (BCWHomeMenu menu : selectedList) {
                data.add(new LabelSelectionItem(2, menu));
            }
        }
        data.add(new LabelSelectionItem(4, getString(R.string.bcwhome_menu_un_add)));
        List<BCWHomeMenu> unSelectList = manager.getLocalUnSelectedMenuList();
        if (unSelectList != null && unSelectList.size() > 0) {
            for (BCWHomeMenu menu : unSelectList) {
                data.add(new LabelSelectionItem(1, menu));
            }
        }

        mLabelSelectionAdapter = new LabelSelectionAdapter(data);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 3);
        manager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 columns, menu cells (types 2 and 1) take one span so three fit per row,
                // while headers (types 3 and 4) take all three and sit on a row of their own.
                int type = mLabelSelectionAdapter.getItemViewType(position);
                return (type == 2 ||
                        type == 1) ? 1 : 3;
            }
        });
        mRecyclerView.setLayoutManager(manager1);
        mRecyclerView.setAdapter(mLabelSelectionAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every item, header or cell, 50 pixels of space below it.
                outRect.bottom = 50;
            }
        });

        //创建拖拽的 CallBack
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);
        // The adapter forwards drag-start requests to onStarDrag, which needs mHelper; mHelper is
        // assigned on the next lines, before onViewCreated returns.
        mLabelSelectionAdapter.setOnChannelDragListener(this);
        mHelper = new ItemTouchHelper(callback);
        mHelper.attachToRecyclerView(mRecyclerView);
    }



    @Override
    public void onItemMove(int starPos, int endPos) {
        List<LabelSelectionItem> labels = mLabelSelectionAdapter.getData();
        LabelSelectionItem startLabel = labels.get(starPos);
        // Remove-then-insert works in both directions: moving index 1 to 4 removes the item, which
        // shifts the later items down, then inserts it at 4, where it ends up.
        labels.remove(starPos);
        labels.add(endPos, startLabel);
        mLabelSelectionAdapter.notifyItemMoved(starPos, endPos);
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder viewHolder) {
        mHelper.startDrag(viewHolder);
    }

    public boolean saveMenu() {
        try {
            mLabelSelectionAdapter.finishEdit();
            return true;
        } catch (Exception e) {
            // Any exception from finishEdit is printed and reported as false instead of being
            // thrown.
            e.printStackTrace();
            return false;
        }
    }
}
