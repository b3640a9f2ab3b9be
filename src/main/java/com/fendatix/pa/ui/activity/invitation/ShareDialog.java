/*
 * Builds and shows a bottom-anchored dialog with a grid of share targets and a cancel area, and
 * lets the caller attach click handlers and dismiss it. The grid is filled from two parallel
 * arrays through a SimpleAdapter whose rows are maps, which item click handlers read back with
 * getItemAtPosition.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.fendatix.pa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog {

    /**
     * The icon at index i belongs with the label at the same index in shareLabels, so both arrays
     * must keep the same order.
     */
    private int[] shareIcons = {
            R.mipmap.share_wechat_friends,
            R.mipmap.share_wechat_moments,
            R.mipmap.share_qq_friends,
            R.mipmap.share_qzone,
            R.mipmap.share_weibo,
            R.mipmap.share_msg
    };

    /**
     * These exact strings are read back from ItemText to pick a platform, so renaming one changes
     * which share runs.
     */
    private String[] shareLabels = {
            "微信",
            "朋友圈",
            "QQ",
            "空间",
            "微博",
            "短信"
    };

    private SimpleAdapter adapter;
    private Dialog dialog;
    private GridView gridView;
    private RelativeLayout cancelLayout;

    public ShareDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        // show is called before the content view is set, so the layout and animation are applied
        // to a window already on screen.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.layout_share_dialog);
        window.setWindowAnimations(R.style.share_dialog_pop_anim_style);

        gridView = (GridView) window.findViewById(R.id.share_gridView);
        cancelLayout = (RelativeLayout) window.findViewById(R.id.share_cancel);

        List<HashMap<String, Object>> list = new ArrayList<>();
        // The loop bound comes from shareIcons, so shareLabels needs at least as many entries or
        // indexing fails.
        for (int i = 0; i < shareIcons.length; i++) {
            HashMap<String, Object> itemHashMap = new HashMap<>();
            itemHashMap.put("ItemImage", shareIcons[i]);
            itemHashMap.put("ItemText", shareLabels[i]);
            list.add(itemHashMap);
        }
        // The ItemImage key fills imageView1 and the ItemText key fills textView1 in each grid
        // cell.
        adapter = new SimpleAdapter(
                context,
                list,
                R.layout.item_for_share_dialog,
                new String[]{"ItemImage", "ItemText"},
                new int[]{R.id.imageView1, R.id.textView1}
        );
        gridView.setAdapter(adapter);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        cancelLayout.setOnClickListener(onClickListener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        gridView.setOnItemClickListener(itemClickListener);
    }

}
