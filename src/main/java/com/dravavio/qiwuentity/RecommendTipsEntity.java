package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

/**
 * The search suggestions: each a text to show and the label it searches.
 */
public class RecommendTipsEntity implements Serializable {
    private ApiRecommend apiRecommend;

    public ApiRecommend getApiRecommend() {
        return apiRecommend;
    }

    public static class ApiRecommend implements Serializable {
        private List<TextArray> textArray;

        public List<TextArray> getTextArray() {
            return textArray;
        }

        public static class TextArray implements Serializable {
            private String text;
            private String label;

            public String getText() {
                return text;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
