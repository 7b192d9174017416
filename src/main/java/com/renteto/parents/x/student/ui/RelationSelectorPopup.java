/*
 * Shows a popup that lists RelationOptions, tracks the tapped relation and reports it to a
 * listener when OK is pressed, dimming the activity while open. The constructor fixes the starting
 * selection and showAtLocation builds the adapter on first show. The dismiss listener added in
 * otherAttrs undoes the dimming.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.RelationAdapter;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.ui.mine.widget.adapter.OptionItem;
import com.renteto.parents.x.widget.BasePopupWindow2;

public class RelationSelectorPopup extends BasePopupWindow2 {

    ListView relationList;
    TextView okButton;

    private RelationAdapter relationAdapter;
    private OptionItem selectedRelation;
    private RelationSelectedListener relationListener;

    public interface RelationSelectedListener {

        void onRelationSelected(OptionItem relation);

    }


    public RelationSelectorPopup(Activity context, RelationSelectedListener relationListener, OptionItem selectedRelation) {
        super(context);
        this.relationListener = relationListener;
        // A null selectedRelation is replaced by a default OptionItem with value 1, so pressing OK
        // without tapping any row still reports a non-null item.
        this.selectedRelation = selectedRelation==null? new OptionItem("妈妈",1): selectedRelation;
    }

    @Override
    protected int getWindowWidth() {
        // Half the screen width; a 1080-pixel screen gives 540, and getWindowHeight then gives 540
        // * 3 / 2 = 810.
        return ScreenUtils2.getScreenWidth(baseActivity) / 2;
    }

    @Override
    protected int getWindowHeight() {
        return getWindowWidth() * 3 / 2;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_relation_selector;
    }

    @Override
    protected void onViewCreated(View popupView) {
        relationList = (ListView) popupView.findViewById(R.id.relations);
        okButton = (TextView) popupView.findViewById(R.id.ok);

        relationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates both the value OK will report and the adapter's highlighted row.
                selectedRelation = (OptionItem) parent.getAdapter().getItem(position);
                relationAdapter.setSelectedPosition(position);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the last tapped item, or the starting selection if none was tapped, then
                // closes.
                if (relationListener != null) relationListener.onRelationSelected(selectedRelation);
                dismiss();
            }
        });
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha set in showAtLocation however the popup closes.
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The adapter is created on first show with the starting selection and then kept, so later
        // shows keep the last highlight.
        if (relationAdapter == null) relationAdapter = new RelationAdapter(RelationOptions.getRelations(), selectedRelation);
        if (relationList.getAdapter() == null) relationList.setAdapter(relationAdapter);
        // Dims the activity to half opacity before showing.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }
}
