/*
 * Custom dislike dialog for express ads. It shows the ad's filter words as a flat list of centered
 * text rows in the dlg_dislike_custom layout and reports the tapped word to a DislikeCallback. The
 * constructor flattens nested word options once, and the inner adapter reads that list, so the
 * rows are the leaf words in depth-first order. Tapping a row dismisses the dialog before the
 * callback runs.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTDislikeListView;
import com.lhyan.hsuxnwue.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    /**
     * Holds leaf words only; any word with second-level options is replaced by those options.
     */
    final List<FilterWord> filterWords;
    private DislikeCallback callback;

    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        dislikeInfo = info;
        filterWords = flattenFilterWords(info.getFilterWords());
    }

    /**
     * Recurses to any depth. Example: [A, B{B1, B2}, C] becomes [A, B1, B2, C], and a null list
     * gives an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public void setCallback(DislikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the base class which list view holds the words. The id must match the one looked
        // up in onCreate.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (callback != null) {
                    FilterWord selected = null;
                    try {
                        // A failed lookup or cast is ignored, and the callback then receives null.
                        selected = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    callback.onWordSelected(selected);
                }
            }
        });
    }

    public interface DislikeCallback {
        void onWordSelected(FilterWord word);
    }

    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list is treated as zero rows, although the constructor always sets a list.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is built for every row; convertView is not reused.
            TextView view = new TextView(getContext());
            view.setPadding(40, 40, 40, 40);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setText(word.getName());
            notifyDataSetChanged();
            return view;
        }
    }
}
