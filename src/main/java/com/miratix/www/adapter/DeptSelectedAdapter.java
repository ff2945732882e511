/*
 * Multi-select list of department names. selectedList holds the adapter positions of checked rows,
 * setPosition toggles one position in or out, and convert checks a row's box when its position is
 * in the list. Checkbox taps reach the host as child clicks, so the host can call setPosition and
 * then refresh.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;

import java.util.ArrayList;
import java.util.List;

public class DeptSelectedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Each position appears at most once, because setPosition removes a position that is already
     * present instead of adding it again.
     */
    private List<Integer> selectedList = new ArrayList<>();
public DeptSelectedAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setPosition(int position) {
        LogUtils.e("------------------>" + position);
        // Boxing into an Integer makes remove(Object) drop the value; remove(int) would treat 5 as
        // an index and fail on a shorter list.
        if (selectedList.contains(new Integer(position))) {
        LogUtils.e("-------删除----------->" + position);
        selectedList.remove(new Integer(position));
        } else {
        LogUtils.e("-------添加----------->" + position);
        selectedList.add(position);
        }
        }

/**
 * Returns the live list, so changes the caller makes show up on the next bind.
 */
public List<Integer> getSelectedList() {
        return selectedList;
        }

@Override
protected void convert(BaseViewHolder helper, String item) {
        if(selectedList.contains(new Integer(helper.getAdapterPosition()))){
        CheckBox checkBox = helper.getView(R.id.mCheckBox);
        checkBox.setChecked(true);
        }else{
        CheckBox checkBox = helper.getView(R.id.mCheckBox);
        checkBox.setChecked(false);
        }

        helper.setText(R.id.mDeptName,item);

        // Registers the checkbox as a child-click target, so the host's listener sees the tap and
        // can toggle the position.
        helper.addOnClickListener(R.id.mCheckBox);
        }
        }
