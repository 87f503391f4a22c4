/*
 * List adapter that inflates item_function_click per FunctionModel and fills its image from the
 * model's img resource id and its title text from title.
 */
package com.valsavex.ghgasfsdfa.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.entity.FunctionModel;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<FunctionModel, BaseViewHolder> {
    public FunctionAdapter(List<FunctionModel> functions) {
        super(R.layout.item_function_click,functions);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionModel item) {
        helper.setImageResource(R.id.img,item.img);
        helper.setText(R.id.title,item.title);
    }
}
