package com.dravavio.ad.bytedance;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own dislike dialog for a Pangle ad: lists the ad's filter words (and its
 * personalisation prompt, last) and reports the one picked.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private final DislikeInfo dislikeInfo;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<FilterWord> words = dislikeInfo.getFilterWords() == null
                ? new ArrayList<>() : dislikeInfo.getFilterWords();
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        if (prompt != null) {
            names.add(prompt.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (position < words.size()) {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
            } else if (onPersonalizationPromptClick != null) {
                onPersonalizationPromptClick.onClick(prompt);
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
